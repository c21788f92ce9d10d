// Replacement for MorphBottomNavigationView, which is not served here: material's bottom
// navigation without the morphing shape.
package com.tbuonomo.morphbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MorphBottomNavigationView extends BottomNavigationView {
    public MorphBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
