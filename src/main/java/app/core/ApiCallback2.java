/*
 * Reports the result of one authentication HTTP call to its owning API object, and an integer kind
 * picks which operation the call was. On failure it builds an error message labelled with that
 * operation and reports it with code -1. On success it passes the response to the owner's void
 * handler or its typed handler, paired with the same kind.
 */
package app.core;

import java.io.IOException;

public final class ApiCallback2 implements Callback2 {

	/**
	 * 0 is sendSmsCode, 1 is smsLogin, 2 is refreshToken and 3 is logout; any other value falls to
	 * the default branch in both callbacks and is handled as getUserPhone.
	 */
	public final int kind;
	public final AuthApi owner;
	public final ApiCallback3 request;

	@Override
	public final void onFailure(CopyableMarker call, IOException e) {
		int kind = this.kind;
		ApiCallback3 request = this.request;
		BaseApi owner = this.owner;
		// Each branch passes the operation label, the tag "AuthApi" and a fixed prefix to the
		// builder, then appends the exception's own message to whatever the builder returns.
		switch (kind) {
			case 0:
				owner.dispatchError(-1, request, HttpUtils.buildErrorMessage(e,
					new StringBuilder("sendSmsCode failed: "), "AuthApi", "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25: ").append(e.getMessage()).toString());
				break;
			case 1:
				owner.dispatchError(-1, request, HttpUtils.buildErrorMessage(e,
					new StringBuilder("smsLogin failed: "), "AuthApi", "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25: ").append(e.getMessage()).toString());
				break;
			case 2:
				owner.dispatchError(-1, request, HttpUtils.buildErrorMessage(e,
					new StringBuilder("refreshToken failed: "), "AuthApi", "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25: ").append(e.getMessage()).toString());
				break;
			case 3:
				owner.dispatchError(-1, request, HttpUtils.buildErrorMessage(e,
					new StringBuilder("logout failed: "), "AuthApi", "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25: ").append(e.getMessage()).toString());
				break;
			default:
				owner.dispatchError(-1, request, HttpUtils.buildErrorMessage(e,
					new StringBuilder("getUserPhone failed: "), "AuthApi", "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25: ").append(e.getMessage()).toString());
				break;
		}
	}

	@Override
	public final void onResponse(CopyableMarker call, HttpResponse response) {
		int kind = this.kind;
		ApiCallback3 request = this.request;
		BaseApi owner = this.owner;
		// Kinds 1 and 2 both parse a TokenInfo, kinds 0 and 3 go through the void handler, and the
		// default parses an ApiPhoneInfo.
		switch (kind) {
			case 0:
				owner.handleVoidResponse(response, request);
				break;
			case 1:
				owner.handleResponse(response, TokenInfo.class, request);
				break;
			case 2:
				owner.handleResponse(response, TokenInfo.class, request);
				break;
			case 3:
				owner.handleVoidResponse(response, request);
				break;
			default:
				owner.handleResponse(response, ApiPhoneInfo.class, request);
				break;
		}
	}

	public ApiCallback2(AuthApi owner, ApiCallback3 request, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.request = request;
	}
}
