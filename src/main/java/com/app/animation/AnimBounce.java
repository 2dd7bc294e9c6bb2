/*
 * Builds the shake animation for one seat: an AnimationSet holding a single translate from
 * AnimationFactory, whose end goes to a ShakeEndListener given this object and the seat. The
 * caller starts the returned set; nothing runs here.
 */
package com.app.animation;

import android.app.Activity;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

public class AnimBounce {

    RelativeLayout layout;
    private Activity activity;

    public AnimationSet buildShake(Activity activity, RelativeLayout layout, PlayerSeat predicat) {

        this.layout = layout;
        this.activity = activity;

        AnimationSet as = new AnimationSet(true);
        TranslateAnimation anim = AnimationFactory.createTranslateAnimation(0, 0, 10, 0, 400, 0);

        anim.setAnimationListener(new ShakeEndListener(this, predicat));
        as.addAnimation(anim);

        return as;
    }
}
