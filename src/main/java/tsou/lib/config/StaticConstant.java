package tsou.lib.config;

public class StaticConstant {
    /** 屏幕宽度(px)，由 TsouProtocolActivity.onCreate 设置 */
    public static int sWidth;
}
