/*
 * Callback reporting only the position of a selected elder row.
 */
package com.ay.ftresthome.listener;

public interface OnElderSelectClick {
    void onClick(int position);
}
