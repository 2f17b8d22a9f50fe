/*
 * Wraps one task in an observable field so that a row can follow its replacement.
 */
package com.calderia.kekedou.ui.modelview;

import androidx.databinding.ObservableField;

import com.calderia.kekedou.entity.HighTaskEntity;

public class TaskItemViewModel {
    public final ObservableField<HighTaskEntity> entity;

    public TaskItemViewModel(HighTaskEntity task) {
        entity = new ObservableField<>(task);
    }
}
