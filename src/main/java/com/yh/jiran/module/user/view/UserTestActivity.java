/*
 * Activity that sets a fixed layout as its content when created and then calls init, whose body is
 * empty.
 */
package com.yh.jiran.module.user.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.yh.jiran.R;

public class UserTestActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_test1_layout);

        init();
    }

    private void init()
    {
    }
}
