package com.cyvolio.downloadprovider.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cyvolio.downloadprovider.member.login.ExpireListener;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.login.VipInfoListener;
import com.cyvolio.downloadprovider.service.DownloadService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A membership found ended is told once, however often the screens check it (the user center
 * checks on each redraw and redraws on the news).
 */
@RunWith(RobolectricTestRunner.class)
public class VipExpiryCheckTest {

    @After
    public void signOut() {
        DownloadService.shutdown();
        LoginManager.getInstance().logout();
    }

    @Test
    public void endedMembershipIsToldOnce() {
        final LoginManager lm = LoginManager.getInstance();
        final int[] told = new int[2];
        ExpireListener expire = new ExpireListener() {
            @Override
            public void onVipExpired() {
                told[0]++;
            }
        };
        VipInfoListener redraw = new VipInfoListener() {
            @Override
            public void onVipInfoChanged() {
                told[1]++;
                LoginManager.requestVipInfo();
            }
        };
        lm.onLoginSuccess(7L, "name", "session");
        lm.setVipInfo(true, LoginManager.VIP_TYPE_NORMAL, 1, "2001-01-01", false);
        lm.addExpireListener(expire);
        lm.addVipInfoListener(redraw);
        try {
            lm.checkVipState();
            lm.checkVipState();
        } finally {
            lm.removeExpireListener(expire);
            lm.removeVipInfoListener(redraw);
        }
        assertEquals(1, told[0]);
        assertEquals(1, told[1]);
        assertFalse(lm.isVip());
    }
}
