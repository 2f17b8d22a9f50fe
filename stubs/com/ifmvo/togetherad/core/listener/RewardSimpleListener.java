/* Stand-in for TogetherAd's reward listener (ad service, not rebuilt). */
package com.ifmvo.togetherad.core.listener;

import androidx.annotation.NonNull;

public interface RewardSimpleListener {
    default void onAdClose(@NonNull String providerType) {
    }
}
