// Stand-in for the iBookStar SDK's YmScene (the real SDK can't be had here): only probed with Class.forName.
package com.iBookStar;

public class YmScene {
}
