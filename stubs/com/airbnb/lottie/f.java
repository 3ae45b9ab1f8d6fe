// Stand-in for Lottie (com.airbnb.lottie; the support-library versions are not served by a
// registry), a renderer, not rebuilt. Named as its callers name it: the drawable of a
// LottieAnimationView, with its pending tasks (e) and its animator (b).
package com.airbnb.lottie;

import com.airbnb.lottie.c.c;

import java.util.ArrayList;

public class f {
    public final ArrayList<Runnable> e = new ArrayList<Runnable>();
    public final c b = new c();
}
