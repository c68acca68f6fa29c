package com.jalberio.wear.phone.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.jalberio.wear.phone.common.BaseActivity;
import com.jalberio.wear.phone.databinding.ActivityTestMainBinding;

/**
 * Test menu of the home screen (menu_test): its button starts the connect and disconnect test.
 */
public class TestMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTestMainBinding binding = ActivityTestMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btConnDisconn.setOnClickListener(v ->
                startActivity(new Intent(this, TestReconnectActivity.class)));
    }
}
