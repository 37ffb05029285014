package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import nth.protobuf.common.Types$BoolValue;
import nth.protobuf.common.Types$StringValue;

public final class RootEarlyTaskOuterClass$RootEarlyTask extends GeneratedMessageLite<RootEarlyTaskOuterClass$RootEarlyTask, RootEarlyTaskBuilder> implements MessageLiteOrBuilder {
   public static final int SU_FILE_ACCESS_FIELD_NUMBER = 2;
   public static final int SU_FILE_LSTAT_FIELD_NUMBER = 4;
   public static final int SU_FILE_STAT_FIELD_NUMBER = 3;
   public static final int WHICH_SU_NATIVE_PATH_FIELD_NUMBER = 1;
   static final RootEarlyTaskOuterClass$RootEarlyTask DEFAULT_INSTANCE = new RootEarlyTaskOuterClass$RootEarlyTask();
   private static volatile Parser<RootEarlyTaskOuterClass$RootEarlyTask> PARSER;
   private Types$BoolValue suFileAccess_;
   private Types$BoolValue suFileLstat_;
   private Types$BoolValue suFileStat_;
   private Types$StringValue whichSuNativePath_;

   static {
      GeneratedMessageLite.registerDefaultInstance(RootEarlyTaskOuterClass$RootEarlyTask.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new RootEarlyTaskOuterClass$RootEarlyTask();
         case NEW_BUILDER:
            return new RootEarlyTaskBuilder();
         case BUILD_MESSAGE_INFO:
            Object[] fieldNames = new Object[]{"whichSuNativePath_", "suFileAccess_", "suFileStat_", "suFileLstat_"};
            return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\t\u0002\t\u0003\t\u0004\t", fieldNames);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            Parser parser = PARSER;
            if (parser == null) {
               synchronized(RootEarlyTaskOuterClass$RootEarlyTask.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         case GET_MEMOIZED_IS_INITIALIZED:
            return (byte)1;
         case SET_MEMOIZED_IS_INITIALIZED:
            return null;
         default:
            throw new UnsupportedOperationException();
      }
   }
}
