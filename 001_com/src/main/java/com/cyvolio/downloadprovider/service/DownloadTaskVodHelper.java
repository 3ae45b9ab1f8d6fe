/*
 * Asks the VOD protocol layer whether download tasks can be played, and passes answers to one
 * registered listener. Eligible tasks get flag 258 and are queued as VodTaskRecord entries in
 * mVodTasks. They are then sent either singly through requestCanVodInfo or in batches of up to 20
 * through requestBatchInfo, with replies going to the two callback objects built with this helper.
 * The static helpers expose lookup, removal, notification and batch sending to code holding a
 * helper instance, and every access to mVodTasks synchronizes on that list.
 */
package com.cyvolio.downloadprovider.service;

import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;
import com.cyvolio.downloadprovider.vod.protocol.VodBatchInfoProtocolBox$OnVodBatchInfoObtainedListener;
import com.cyvolio.downloadprovider.vod.protocol.VodBatchInfoProtocolBox$VodBatchInfoProtocolRequest;
import com.cyvolio.downloadprovider.vod.protocol.VodBatchInfoProtocolBox$VodBatchRequestInfo;
import com.cyvolio.downloadprovider.vod.protocol.VodCanProtocolBox$OnCanVodInfoObtainedListener;
import com.cyvolio.downloadprovider.vod.protocol.VodProtocolManager;
import com.cyvolio.downloadprovider.vod.protocol.VodProtocolManager$VodVideoFormat;

import java.util.ArrayList;
import java.util.List;

public final class DownloadTaskVodHelper {
   static final String TAG = DownloadTaskVodHelper.class.getSimpleName();
   private static DownloadTaskVodHelper sInstance = null;
   private static final Object sLock = new Object();
   DownloadTaskVodHelper$OnCanVodListener mCanVodListener = null;
   private final VodCanProtocolBox$OnCanVodInfoObtainedListener mCanVodInfoListener = new CanVodInfoCallback(this);
   private final VodBatchInfoProtocolBox$OnVodBatchInfoObtainedListener mBatchInfoListener = new VodBatchInfoCallback(this);
   private final ArrayList<VodTaskRecord> mVodTasks = new ArrayList<>();

   private DownloadTaskVodHelper() {
   }

   private boolean addVodTask(VodTaskRecord task) {
      synchronized(this.mVodTasks) {
         this.mVodTasks.add(task);
      }

      return true;
   }

   private boolean addVodTasks(List<VodTaskRecord> tasks) {
      synchronized(this.mVodTasks) {
         this.mVodTasks.addAll(tasks);
      }

      return true;
   }

   /**
    * A single request uses the task id, e.g. 42 gives "42"; a batch uses the tag and the current
    * milliseconds, so two batches in the same millisecond share an id.
    */
   private static String buildRequestId(int taskId, boolean isBatch) {
      String requestId;
      if(isBatch) {
         StringBuilder builder = new StringBuilder();
         builder.append(TAG);
         builder.append("-");
         builder.append(String.valueOf(System.currentTimeMillis()));
         requestId = builder.toString();
      } else {
         requestId = String.valueOf(taskId);
      }

      return requestId;
   }

   public static final boolean checkCanQueryCanVod(TaskInfo info) {
      boolean canQuery;
      // Eligible only with flag 256 or 259, task type other than 1 and 7, state other than 5 and
      // 3, a non-blank URL and a file name in the video category; null gives false.
      if(info != null && (256 == info.mCanVodFlag || 259 == info.mCanVodFlag) && 1 != info.mTaskType && 7 != info.mTaskType && 5 != info.mTaskState && 3 != info.mTaskState && !isEmptyString(info.mUrl) && XLFileTypeUtil.getFileCategoryTypeByName(info.mFileName) == XLFileTypeUtil.EFileCategoryType.E_VIDEO_CATEGORY) {
         canQuery = true;
      } else {
         canQuery = false;
      }

      return canQuery;
   }

   // Returns the queued task with the given id; it is removed when removeAlways is set,
   // or when removeIfNotReady is set and the task is not ready yet.
   final VodTaskRecord findVodTask(int taskId, boolean removeAlways, boolean removeIfNotReady) {
      boolean remove = false;
      synchronized(this.mVodTasks) {
         int size = this.mVodTasks.size();

         for(int i = 0; i < size; ++i) {
            VodTaskRecord task = this.mVodTasks.get(i);
            if(taskId != task.mTaskId) {
               continue;
            }

            // Called with both flags false it only looks up, which the add methods use to skip ids
            // already queued; a removed task is still returned.
            if(!removeAlways) {
               if(removeIfNotReady && !task.isReady()) {
                  remove = true;
               }
            } else {
               remove = removeAlways;
            }

            if(remove) {
               this.mVodTasks.remove(i);
            }

            return task;
         }

         return null;
      }
   }

   static VodTaskRecord removeVodTaskById(DownloadTaskVodHelper helper, int taskId) {
      return helper.findVodTask(taskId, true, false);
   }

   static VodTaskRecord removeVodTaskIfNotReady(DownloadTaskVodHelper helper, int taskId) {
      return helper.findVodTask(taskId, false, true);
   }

   /**
    * Wraps one result, with a null extra object, in a one-element list because the listener only
    * takes lists; nothing happens without a listener.
    */
   static void notifyCanVodResult(DownloadTaskVodHelper helper, int taskId, int status, VodProtocolManager$VodVideoFormat format) {
      if(helper.mCanVodListener != null) {
         DownloadTaskVodHelper$CanVodResult result = new DownloadTaskVodHelper$CanVodResult(taskId, status, format, null);
         ArrayList<DownloadTaskVodHelper$CanVodResult> results = new ArrayList<>(1);
         results.add(result);
         helper.mCanVodListener.onCanVodCallBack(results);
      }
   }

   /**
    * Null or empty lists are not forwarded.
    */
   static void notifyCanVodResults(DownloadTaskVodHelper helper, List results) {
      if(helper.mCanVodListener != null && results != null && !results.isEmpty()) {
         helper.mCanVodListener.onCanVodCallBack(results);
      }
   }

   static void sendBatchInfoRequest(DownloadTaskVodHelper helper, List tasks, VodProtocolManager$VodVideoFormat format) {
      helper.requestBatchInfo(tasks, format);
   }

   public static DownloadTaskVodHelper getInstance() {
      if(sInstance == null) {
         synchronized(sLock) {
            if(sInstance == null) {
               sInstance = new DownloadTaskVodHelper();
            }
         }
      }

      return sInstance;
   }

   /**
    * True for null, empty or whitespace-only text, e.g. "  " counts as empty.
    */
   public static final boolean isEmptyString(String text) {
      boolean isEmpty;
      if(text != null && text.length() != 0 && text.trim().length() != 0) {
         isEmpty = false;
      } else {
         isEmpty = true;
      }

      return isEmpty;
   }

   /**
    * Builds one request holding id, CID, GCID, size and URL for every task, each read after that
    * task's prepare(); a null or empty list sends nothing.
    */
   private void requestBatchInfo(List<VodTaskRecord> tasks, VodProtocolManager$VodVideoFormat format) {
      if(tasks != null && !tasks.isEmpty()) {
         int size = tasks.size();
         StringBuilder message = new StringBuilder();
         message.append("reqsize[");
         message.append(size);
         message.append("]");
         VodBatchInfoProtocolBox$VodBatchInfoProtocolRequest request = new VodBatchInfoProtocolBox$VodBatchInfoProtocolRequest();
         request.mVodVideoFormat = format;
         ArrayList<VodBatchInfoProtocolBox$VodBatchRequestInfo> requestInfos = new ArrayList<>(size);

         for(int i = 0; i < size; ++i) {
            VodTaskRecord task = tasks.get(i);
            task.prepare();
            VodBatchInfoProtocolBox$VodBatchRequestInfo requestInfo = new VodBatchInfoProtocolBox$VodBatchRequestInfo();
            requestInfo.mID = task.mTaskId;
            requestInfo.mCID = task.mCid;
            requestInfo.mGCID = task.mGcid;
            requestInfo.mFileSize = task.mFileSize;
            requestInfo.mSrcUrl = task.mUrl;
            requestInfos.add(requestInfo);
         }

         request.mVodBatchRequestInfoList = requestInfos;
         // All batch replies come back to mBatchInfoListener under a time-based id, not a task id.
         VodProtocolManager.getInstance().getVodBatchInfo(buildRequestId(-1, true), request, this.mBatchInfoListener);
      }

   }

   private static VodTaskRecord toVodTask(TaskInfo info) {
      return new VodTaskRecord(info.mTaskId, info.mFileName, info.cid, info.gcid, info.mFileSize, info.mUrl);
   }

   public final boolean addCanVodTask(TaskInfo info) {
      boolean added = false;
      // A task already queued is not added twice, and ineligible tasks leave the flag unchanged
      // and return false.
      if(checkCanQueryCanVod(info) && this.findVodTask(info.mTaskId, false, false) == null) {
         added = true;
      }

      if(added) {
         // The record is queued before the request is sent, so it is already in mVodTasks by then.
         info.mCanVodFlag = 258;
         VodTaskRecord task = toVodTask(info);
         this.addVodTask(task);
         this.requestCanVodInfo(task);
      }

      return added;
   }

   /**
    * Eligible tasks are collected and sent in batches of 20, with the remainder flushed at the
    * last index; for example 45 eligible tasks give batches of 20, 20 and 5. A null or empty list
    * does nothing.
    */
   public final void addCanVodTasks(List<TaskInfo> list) {
      int size;
      if(list != null && !list.isEmpty()) {
         size = list.size();
      } else {
         size = 0;
      }

      ArrayList<VodTaskRecord> pending = new ArrayList<>(20);

      for(int i = 0; i < size; ++i) {
         TaskInfo info = list.get(i);
         boolean canAdd;
         if(checkCanQueryCanVod(info) && this.findVodTask(info.mTaskId, false, false) == null) {
            canAdd = true;
         } else {
            canAdd = false;
         }

         if(canAdd) {
            info.mCanVodFlag = 258;
            pending.add(toVodTask(info));
            if(pending.size() == 20) {
               this.addVodTasks(pending);
               this.requestBatchInfo(pending, VodProtocolManager$VodVideoFormat.flv);
               // The pending list is reused, which works because addVodTasks copies its elements
               // and requestBatchInfo reads them before returning.
               pending.clear();
               continue;
            }
         }

         if(i == size - 1 && !pending.isEmpty()) {
            this.addVodTasks(pending);
            this.requestBatchInfo(pending, VodProtocolManager$VodVideoFormat.flv);
            pending.clear();
         }
      }

   }

   /**
    * Sends one request keyed by the task id, with the reply going to mCanVodInfoListener.
    */
   final void requestCanVodInfo(VodTaskRecord task) {
      task.prepare();
      VodProtocolManager.getInstance().getCanVodInfo(task.mFileName, task.mCid, task.mGcid, task.mFileSize, task.mUrl, task.mExtra, buildRequestId(task.mTaskId, false), this.mCanVodInfoListener);
   }

   /**
    * Only one listener is kept; registering replaces it, and after unregistering the notify
    * helpers do nothing.
    */
   public final void registerCanVodListener(DownloadTaskVodHelper$OnCanVodListener listener) {
      this.mCanVodListener = listener;
   }

   public final boolean removeVodTask(TaskInfo info) {
      boolean removed = false;
      if(info != null) {
         if(this.findVodTask(info.mTaskId, true, false) != null) {
            removed = true;
         }

         // Flag 258 goes back to 256, which checkCanQueryCanVod accepts, so the task may be queued
         // again later; other flags are left alone.
         if(removed && info.mCanVodFlag == 258) {
            info.mCanVodFlag = 256;
         }
      }

      return removed;
   }

   public final void unregisterCanVodListener() {
      this.mCanVodListener = null;
   }
}
