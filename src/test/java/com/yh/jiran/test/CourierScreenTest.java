/*
 * Drives the courier query screen from start to end. It picks spinner entry 2, types a number
 * padded with spaces and taps query. It then joins every row of the result list into one string
 * and checks that the string holds the query path, the trimmed number and the company code for
 * that entry.
 */
package com.yh.jiran.test;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.courier.view.CourierActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourierScreenTest {

    @Test
    public void courierScreenQueriesTheChosenCompanyAndNumber() {
        AppHost.server();
        CourierActivity courier = AppHost.start(CourierActivity.class, new Intent());
        ((Spinner) courier.findViewById(R.id.spinner_company)).setSelection(2);
        ((EditText) courier.findViewById(R.id.edit_number)).setText(" 75312345 ");
        courier.findViewById(R.id.btn_query).performClick();

        ListView list = courier.findViewById(R.id.list_info);
        // The list fills only after the query returns, so the test waits for a first row before it
        // reads any.
        AppHost.await(() -> list.getAdapter().getCount() > 0);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.append(list.getAdapter().getItem(i)).append('\n');
        }
        // The joined rows are also the failure message, so a failed check prints all the list
        // held. Entry 2 is expected to send "zhongtong", and " 75312345 " is expected to arrive as
        // "75312345", so the input is trimmed before it is sent.
        assertTrue(rows.toString(), rows.toString().contains("/courier/query"));
        assertTrue(rows.toString(), rows.toString().contains("\"postid\":\"75312345\""));
        assertTrue(rows.toString(), rows.toString().contains("\"type\":\"zhongtong\""));
    }
}
