/*
 * Resolves layout ids and root-view tags to binding objects, and handles only the
 * activity_upgrade_premium layout. getDataBinder turns the framework layout id into a local
 * constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the root tag, and builds
 * ActivityUpgradePremiumBindingImpl. getLayoutId maps a tag string back to the layout id. Every
 * table is filled once in a static initializer and only read afterwards, and collectDependencies
 * returns the base adapters mapper as the one dependency.
 */
package com.quabedor.checker.corrector;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quabedor.checker.corrector.databinding.ActivityUpgradePremiumBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITYUPGRADEPREMIUM = 1;
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        // LAYOUT_ACTIVITYUPGRADEPREMIUM marks the one layout handled here. SparseIntArray.get
        // returns 0 for unknown keys, so any value above 0 means the layout is known.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upgrade_premium, LAYOUT_ACTIVITYUPGRADEPREMIUM);
    }

    /**
     * Unknown layouts return null because SparseIntArray.get yields 0 for them. For the known
     * layout, a missing tag throws RuntimeException, and any tag other than exactly
     * "layout/activity_upgrade_premium_0" throws IllegalArgumentException.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYUPGRADEPREMIUM:
                    if ("layout/activity_upgrade_premium_0".equals(tag)) {
                        return new ActivityUpgradePremiumBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_upgrade_premium is invalid. Received: " + tag);
            }
        }
        return null;
    }

    /**
     * Always returns null, but throws when views is non-empty, layoutId is known and views[0] has
     * no tag. Example: two views, the upgrade layout id and a null views[0].getTag() make every
     * disjunct false, so the negation is true and it throws.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View[] views, int layoutId) {
        if (!(views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null)) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /**
     * Null and unknown tags both give 0, the same value the internal lookup uses for unknown
     * layouts.
     */
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal != null ? tmpVal.intValue() : 0;
    }

    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * As a nested holder, its table is built only when convertBrIdToString first reads it.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        private InnerBrLookup() {
        }

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(1);

        private InnerLayoutIdLookup() {
        }

        static {
            sKeys.put("layout/activity_upgrade_premium_0", R.layout.activity_upgrade_premium);
        }
    }
}
