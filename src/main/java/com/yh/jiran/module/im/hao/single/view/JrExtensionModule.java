package com.yh.jiran.module.im.hao.single.view;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * The app's extension bar, in place of the kit's default: the image and camera plugins and the
 * app's emoticon tab.
 */
public class JrExtensionModule extends DefaultExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType type) {
        List<IPluginModule> plugins = new ArrayList<>();
        plugins.add(new JrImagePlugin());
        plugins.add(new CameraPlugin());
        return plugins;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        List<IEmoticonTab> tabs = new ArrayList<>();
        tabs.add(new JrEmoticonTab());
        return tabs;
    }
}
