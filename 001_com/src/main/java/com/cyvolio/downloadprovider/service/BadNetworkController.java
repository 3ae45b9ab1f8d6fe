/*
 * Decides whether downloading on one network type is bad or good from the speed of running tasks,
 * and reports bad only after it has lasted a while. getNetworkStatus gives a snapshot of -1, 0 or
 * 1, and checkNetwork turns repeated -1 snapshots into a timed verdict using mBadStartTime, which
 * enter, exit and a good snapshot reset.
 */
package com.cyvolio.downloadprovider.service;

import android.os.SystemClock;

import java.util.List;

public class BadNetworkController {
   public static final int STATUS_BAD = -1;
   public static final int STATUS_GOOD = 1;
   public static final int STATUS_NORMAL = 0;
   private long mBadNetworkLimitSpeed = 52224L;
   private long mBadStartTime;

   // Classifies the running tasks: 1 for a fast one, -1 when slow tasks have resources, otherwise 0.
   private int getNetworkStatus(List<TaskInfo> list, int netType) {
      boolean hasLowSpeedTask = true;
      int status = 0;
      // The check runs only for netType 1 and a limit above 51200; the default 52224 passes, while
      // setBadNetworkLimitSpeed(50) gives 51200 and turns the check off.
      if(1 == netType && this.mBadNetworkLimitSpeed > 51200L) {
         int speedStatus;
         boolean allQueryingResources;
         boolean allQueryingOrRare;
         checkTasks: {
            if(list != null) {
               allQueryingResources = true;
               allQueryingOrRare = true;
               boolean foundLowSpeed = false;
               for(TaskInfo info : list) {
                  if(1 == info.mTaskState) {
                     if(!info.isQueryResources()) {
                        if(!info.isLinkedResRareByInternal()) {
                           allQueryingResources = false;
                           allQueryingOrRare = false;
                        } else {
                           allQueryingResources = false;
                        }
                     }

                     new StringBuilder("isLowSpeedDownloading:").append(info.mDownloadSpeed);
                     // The scan stops at the first running task at 10240 or more, giving 1 from
                     // 51200 up and 0 below, so later tasks are not examined.
                     if(info.mDownloadSpeed >= 10240) {
                        if(info.mDownloadSpeed >= 51200) {
                           speedStatus = 1;
                           break checkTasks;
                        }
                        speedStatus = 0;
                        break checkTasks;
                     }
                     foundLowSpeed = true;
                  }
               }
               hasLowSpeedTask = foundLowSpeed;
               speedStatus = -1;
            } else {
               allQueryingResources = true;
               allQueryingOrRare = true;
               speedStatus = -1;
               hasLowSpeedTask = false;
            }
         }

         if(!hasLowSpeedTask) {
            speedStatus = 0;
         }

         // A -1 survives only when some running task was neither querying resources nor rare; if
         // every running task is querying resources or rare, the result is 0.
         if(!allQueryingResources && !allQueryingOrRare || speedStatus != -1) {
            status = speedStatus;
         }
      }

      return status;
   }

   public int checkNetwork(List<TaskInfo> list, int netType) {
      int result = 0;
      new StringBuilder("isBadNetwork start:").append(netType);
      int status = this.getNetworkStatus(list, netType);
      if(-1 == status) {
         long now = SystemClock.uptimeMillis();
         if(0L == this.mBadStartTime) {
            this.mBadStartTime = now;
         } else {
            // A 0 snapshot does not clear the timer, so 60 s counts from the first bad one; after
            // reporting -1 the start moves 10 s ahead, e.g. bad from t=0 reports at 60 s and next
            // at 130 s.
            if(now - this.mBadStartTime >= 60000L) {
               result = -1;
               this.mBadStartTime = now + 10000L;
            }
         }
      } else if(1 == status) {
         result = 1;
         this.mBadStartTime = 0L;
      }

      new StringBuilder("isBadNetwork end:").append(result);
      return result;
   }

   public void enter() {
      this.mBadStartTime = 0L;
   }

   public void exit() {
      this.mBadStartTime = 0L;
   }

   public void setBadNetworkLimitSpeed(int speed) {
      this.mBadNetworkLimitSpeed = speed * 1024L;
   }
}
