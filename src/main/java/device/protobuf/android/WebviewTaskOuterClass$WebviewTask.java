package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import nth.protobuf.common.Types$BoolValue;

public final class WebviewTaskOuterClass$WebviewTask extends GeneratedMessageLite<WebviewTaskOuterClass$WebviewTask, WebviewTaskBuilder> implements MessageLiteOrBuilder {
	public static final int CERT_IS_SELF_ISSUED_FIELD_NUMBER = 1;
	static final WebviewTaskOuterClass$WebviewTask DEFAULT_INSTANCE;

	public WebviewTaskOuterClass$WebviewTask() {
	}

	public static WebviewTaskBuilder newBuilder() {
		return DEFAULT_INSTANCE.createBuilder();
	}

	@Override
	public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
		switch (method) {
		case NEW_MUTABLE_INSTANCE:
			return new WebviewTaskOuterClass$WebviewTask();
		case NEW_BUILDER:
			return new WebviewTaskBuilder();
		case BUILD_MESSAGE_INFO:
			Object[] fields = new Object[]{"certIsSelfIssued_"};
			String info = "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\t";
			return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, fields);
		case GET_DEFAULT_INSTANCE:
			return DEFAULT_INSTANCE;
		case GET_PARSER:
			// Lazily creates the parser with double-checked locking.
			Parser<WebviewTaskOuterClass$WebviewTask> parser1 = PARSER;
			if (parser1 == null) {
				synchronized (WebviewTaskOuterClass$WebviewTask.class) {
					parser1 = PARSER;
					if (parser1 == null) {
						parser1 = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
						PARSER = parser1;
					}
				}
			}
			return parser1;
		case GET_MEMOIZED_IS_INITIALIZED:
			return ((byte) 1);
		case SET_MEMOIZED_IS_INITIALIZED:
			return null;
		default:
			throw new UnsupportedOperationException();
		}
	}

	Types$BoolValue certIsSelfIssued_;

	static {
		WebviewTaskOuterClass$WebviewTask instance = new WebviewTaskOuterClass$WebviewTask();
		DEFAULT_INSTANCE = instance;
		GeneratedMessageLite.registerDefaultInstance(WebviewTaskOuterClass$WebviewTask.class, instance);
	}

	private static volatile Parser<WebviewTaskOuterClass$WebviewTask> PARSER;
}
