/*
 * Hosts the settings screen: it inflates a layout that has a settings container, turns on the up
 * arrow in the action bar, and places SettingPreferencesFragment in that container.
 */
package com.quabedor.checker.corrector.ui.setting

import android.os.Bundle
import com.quabedor.checker.corrector.R
import com.quabedor.checker.corrector.base.BaseActivity
import com.quabedor.checker.corrector.databinding.ActivitySettingBinding

class SettingActivity : BaseActivity() {

    private lateinit var binding: ActivitySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The fragment is added only on first creation. After a recreation, such as a rotation or
        // a night mode change, the fragment manager restores the existing fragment, and replacing
        // it would discard that restored instance.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.settings, SettingPreferencesFragment())
                .commit()
        }
    }
}
