package com.telmeno.core.base.net.proto.bean;

import com.google.protobuf.ByteString;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Type;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/** The envelope of every protobuf answer of the servers: a code (0 = success), a message, and the answer's bytes. */
public final class NetProtobuf {
    private static final Descriptors.FileDescriptor SCHEMA = DynamicBean.schema("netprotobuf",
            DynamicBean.message("Response",
                    DynamicBean.field(1, "code", Type.TYPE_INT32),
                    DynamicBean.field(2, "msg", Type.TYPE_STRING),
                    DynamicBean.field(3, "data", Type.TYPE_BYTES)));

    private NetProtobuf() {
    }

    public static final class Response extends DynamicBean<Response, Response.Builder> {
        private static final Descriptors.Descriptor TYPE = SCHEMA.findMessageTypeByName("Response");

        private Response(DynamicMessage message) {
            super(message);
        }

        public static Response parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new Response(DynamicMessage.parseFrom(TYPE, data));
        }

        public int getCode() {
            return (Integer) get("code");
        }

        public String getMsg() {
            return (String) get("msg");
        }

        public ByteString getData() {
            return (ByteString) get("data");
        }

        @Override
        public Builder newBuilderForType() {
            return new Builder(DynamicMessage.newBuilder(TYPE));
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        public static final class Builder extends DynamicBean.Builder<Response, Builder> {
            private Builder(DynamicMessage.Builder builder) {
                super(builder, Response::new, Builder::new);
            }
        }
    }
}
