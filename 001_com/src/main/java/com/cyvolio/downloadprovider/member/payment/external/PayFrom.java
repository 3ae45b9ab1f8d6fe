package com.cyvolio.downloadprovider.member.payment.external;

/** Where a payment was started from; its name goes with the pay request as "pay_from". */
public enum PayFrom {
    DOWNLOAD_TASK,
    DOWNLOAD_TOTAL,
    DOWNLOAD_TASK_FREE_TRIAL,
    HOME_CHOICE_RENEW
}
