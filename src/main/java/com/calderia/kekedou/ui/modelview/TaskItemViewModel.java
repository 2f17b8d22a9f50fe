package com.calderia.kekedou.ui.modelview;

import androidx.databinding.ObservableField;

import com.calderia.kekedou.entity.HighTaskEntity;

public class TaskItemViewModel {
    public final ObservableField<HighTaskEntity> b;

    public TaskItemViewModel(HighTaskEntity task) {
        b = new ObservableField<>(task);
    }
}
