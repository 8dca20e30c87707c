package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** 广告：标题与图片 */
public class ADBean extends TsouBean {
}
