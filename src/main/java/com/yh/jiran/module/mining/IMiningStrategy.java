/*
 * Contract for mining edit strategies, which are also views: MiningStrategyFactory builds one,
 * init binds it to the edit activity, a star id and a task bean, and the remaining methods are
 * screen and edit callbacks.
 */
package com.yh.jiran.module.mining;

import com.yh.jiran.base.mvp.contract.IView;
import com.yh.jiran.module.mining.model.entity.MiningTaskBean;
import com.yh.jiran.module.mining.view.MiningEditActivity;

public interface IMiningStrategy extends IView {
    void setView();
    void init(MiningEditActivity activity, String starId, MiningTaskBean miningStarBean);
    void update();
    void refreshUi(Object object);
    void addElement();
    void editRole();
    void roleEditSuccess();
    void deleteSuccess();
}
