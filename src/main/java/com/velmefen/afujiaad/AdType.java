/*
 * Integer codes: GDT, CSJ and NO_AD name AfujiaAd's network choice, and the AD_ values key its
 * position-id maps.
 */
package com.velmefen.afujiaad;

public class AdType {
    public static final int GDT = 100;
    public static final int CSJ = 101;
    public static final int NO_AD = 99;

    public static final int AD_SPLASH = 1102;   // 开屏
    public static final int AD_BANNER = 1103;   // banner
    public static final int AD_INTERSTITIALAD = 1104;   // 插屏
    public static final int AD_REWARDVIDEO = 1105;   //激励视频
}
