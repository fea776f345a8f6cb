package com.yh.jiran.stargroup;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.star.model.StarGroupModelImpl;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.module.star.view.StarActivity;
import com.yh.jiran.module.star.view.StarChatRoomsFragment;
import com.yh.jiran.utils.Jumper;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/** The chat room tests' rooms: made by the signed-in user through the app's group model. */
final class Rooms {

    private Rooms() {
    }

    static GroupInfoBean room(StarBean star, String name, String typeId, String visibility, String... roles) {
        return new StarGroupModelImpl().createStarGroup("", name + "的简介", name, typeId, visibility, "1",
                star.getId(), Arrays.asList(roles), "").blockingFirst().data;
    }

    /** The chat rooms tab of the star's home, as the signed-in user sees it. */
    static View tab(String starId) {
        Jumper.toStarHome(starId);
        StarActivity home = (StarActivity) AppHost.startNext();
        Fragment[] tab = new Fragment[1];
        AppHost.await(() -> {
            AppHost.idleFor(50);
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof StarChatRoomsFragment && f.getView() != null) tab[0] = f;
            }
            return tab[0] != null;
        });
        return tab[0].getView();
    }

    /** Opens the room's info screen by its route, as the app does. */
    @SuppressWarnings("unchecked")
    static <T> T info(String groupId) {
        ARouter.getInstance().build("/msg/StarGroupInfoActivity").withString("mGroupId", groupId).navigation();
        return (T) AppHost.startNext();
    }

    /** The conversation that the app last asked to open, as its rong:// address. */
    static String chat() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : String.valueOf(next.getData());
    }
}
