// Stand-in for the Beizi SDK's com.beizi.ad.BeiZi (the real SDK can't be had here): only probed with Class.forName.
package com.beizi.ad;

public class BeiZi {
}
