package com.norvovel.activities;

import android.app.Activity;
import android.os.Bundle;

import java.util.function.Consumer;

import butterknife.ButterKnife;
import com.norvovel.caches.Share;

/**
 * What BaseActivity and BaseActivityNoTitleBar do alike. create sets the layout, binds the views,
 * then runs the three init steps in a fixed order. The screen in front is kept by name, which a
 * tapped push reads to tell whether the app is open, and cleared when that screen goes.
 */
final class BaseScreens {
    private BaseScreens() {
    }

    static void create(Activity screen, int layout, Bundle savedInstanceState, Consumer<Bundle> initVariables,
                       Consumer<Bundle> initData, Consumer<Bundle> setCreateCommands) {
        screen.setContentView(layout);
        // Binding happens before the init hooks run, so subclasses can use bound views in them.
        ButterKnife.bind(screen);
        initVariables.accept(savedInstanceState);
        initData.accept(savedInstanceState);
        setCreateCommands.accept(savedInstanceState);
    }

    static void resumed(Activity screen) {
        Share.setPreviousActivityName(screen.getClass().getName());
    }

    static void destroyed(Activity screen) {
        // A screen that came in front since then keeps its name.
        if (Share.getPreviousActivityName().equals(screen.getClass().getName())) {
            Share.setPreviousActivityName("");
        }
    }
}
