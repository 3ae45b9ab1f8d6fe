package com.cyvolio.downloadprovider.member.payment.activity.countdown;

import com.cyvolio.downloadprovider.member.payment.ActivityCountDownRecord;

/** Hands a record's ticks and end to the store's listeners under the record's offer id. */
final class CountDownRecordCallback implements ActivityCountDownRecord.Listener {
    private final CountDownStore store;
    private final ActivityCountDownRecord record;

    CountDownRecordCallback(CountDownStore store, ActivityCountDownRecord record) {
        this.store = store;
        this.record = record;
    }

    @Override
    public void onTick(int remainingSeconds) {
        store.notifyTick(record.activityId, remainingSeconds);
    }

    @Override
    public void onFinish() {
        store.notifyFinish(record.activityId);
    }
}
