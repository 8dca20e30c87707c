package tsou.lib.activitynew;

/** Service 声明了此类型的字段，但没有读取它：空类 */
public class BaiduResultBean {
}
