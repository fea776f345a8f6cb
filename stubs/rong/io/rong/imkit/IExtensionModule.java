/* Stand-in for the RongCloud IM SDK (not served by any registry): a module that gives the input bar its plugins and emoticon tabs. */
package io.rong.imkit;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public interface IExtensionModule {

    List<IPluginModule> getPluginModules(Conversation.ConversationType type);

    List<IEmoticonTab> getEmoticonTabs();
}
