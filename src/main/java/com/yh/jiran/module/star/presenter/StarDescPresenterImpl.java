/*
 * Provides one shared presenter instance, created the first time it is requested.
 */
package com.yh.jiran.module.star.presenter;

import com.yh.jiran.module.star.StarContract;

/**
 * 单例模式
 */
public class StarDescPresenterImpl implements StarContract.StarDescPresenter{


    public static StarDescPresenterImpl sInstance;

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private StarDescPresenterImpl(){

    }

    /**
     * Double-checked: the second null check inside the class lock stops two threads that both saw
     * null from each creating an instance.
     */
    public static StarDescPresenterImpl getInstance(){
        if(sInstance == null){
            synchronized (StarDescPresenterImpl.class){
                if(sInstance == null){
                    sInstance = new StarDescPresenterImpl();
                }
            }
        }
        return sInstance;
    }



    @Override
    public void updateDynamic(String json) {

    }

    @Override
    public void updateGroup(String json) {

    }

    @Override
    public void updateMember(String json) {

    }
}
