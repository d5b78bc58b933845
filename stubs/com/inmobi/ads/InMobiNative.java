// Stand-in for InMobi's ad SDK: only the type is used.
package com.inmobi.ads;

public class InMobiNative {
}
