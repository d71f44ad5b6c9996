// Stand-in for the Xinyi (shenshi) SDK's Controller (the real SDK can't be had here): only probed with Class.forName.
package com.shenshi.sdk;

public class Controller {
}
