/*
 * Single shared AstInformation implementation that hands out the same ClientInfo and SsmsInfo
 * instances on every call. Each access logs a device command code first. getClientInformation goes
 * through getClientInfo, so the interface call and the direct call log the same code.
 */
package app.activation;

import com.selrira.midapp.ast.api.information.AstClientInformation;
import com.selrira.midapp.ast.api.information.AstInformation;
import com.selrira.midapp.ast.api.information.AstSsmsInformation;

import app.ui.helpers.ViewUtils;

public enum InformationProvider implements AstInformation
{
	INSTANCE;

	public static final String tag = Logger.simpleName(InformationProvider.class);
	public final ClientInfo clientInfo = new ClientInfo();
	public final SsmsInfo ssmsInfo = new SsmsInfo();

	public final ClientInfo getClientInfo()
	{
		ViewUtils.sendDeviceCommand(Logger.LOG, tag, 10510);
		return this.clientInfo;
	}

	@Override
	public final AstClientInformation getClientInformation()
	{
		return this.getClientInfo();
	}

	@Override
	public final AstSsmsInformation getSsmsInformation()
	{
		ViewUtils.sendDeviceCommand(Logger.LOG, tag, 10511);
		return this.ssmsInfo;
	}
}
