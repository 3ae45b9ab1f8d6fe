/*
 * Static entry points that start relaxation list queries. Results are delivered to the given
 * Handler by the protocol classes.
 */
package com.cyvolio.downloadprovider.frame.floatview;

import android.os.Handler;

import com.cyvolio.downloadprovider.frame.floatview.protocol.RelaxFloatListBox;
import com.cyvolio.downloadprovider.frame.floatview.protocol.RelaxFloatListLocal;

public class RelaxFloatHelper {
	
	public static void queryRelax(boolean refresh,int count,long topId,long topFunTime,int funCategory,Handler handler){
		RelaxFloatListBox protocol = new RelaxFloatListBox(handler , null);
		// getRelax takes the time before the id, the opposite order to this method's parameters; a
		// new protocol object is created for each query.
		protocol.getRelax(refresh ,count,topFunTime,topId, funCategory);
	}
	
	public static void queryLocal(Handler handler){
		RelaxFloatListLocal.getLocalRelax(handler);
	}

}
