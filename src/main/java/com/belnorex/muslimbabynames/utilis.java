/*
 * Process-wide static counters that pace interstitial ads; they reset on restart.
 */
package com.belnorex.muslimbabynames;

public class utilis {
    public static int BoyContadd = 0;
    public static int GirlsContadd = 0;
}
