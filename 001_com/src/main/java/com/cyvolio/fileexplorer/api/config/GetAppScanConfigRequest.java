/*
 * POST request for scandir.open.syncAppDir that yields AppScanConfigResponse; it sends opVer, an
 * optional limit, and platform and channel, which default to android and inner.
 */
package com.cyvolio.fileexplorer.api.config;

import com.michael.corelib.internet.core.annotations.HttpMethod;
import com.michael.corelib.internet.core.annotations.OptionalParam;
import com.michael.corelib.internet.core.annotations.RequiredParam;
import com.michael.corelib.internet.core.annotations.RestMethodUrl;
import com.cyvolio.fileexplorer.api.FileExplorerRequestBase;

@HttpMethod("POST")
@RestMethodUrl("scandir.open.syncAppDir")
public class GetAppScanConfigRequest extends FileExplorerRequestBase<AppScanConfigResponse> {
	
	/**
	 * Left unset, opVer is sent as 0.
	 */
	@RequiredParam("opVer")
	public long opVer;
	
	@OptionalParam("limit")
	public int limit;
	
	@RequiredParam("platform")
	public String platform = "android";
	
	@RequiredParam("channel")
	public String channel = "inner";
	
}
