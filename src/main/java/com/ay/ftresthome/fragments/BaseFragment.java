/*
 * Empty subclass of the support library Fragment that adds no behavior.
 */
package com.ay.ftresthome.fragments;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
