/*
 * Describes the server's protobuf response envelope at run time through ProtoBean, and reads it.
 * parseFrom turns raw bytes into a Response whose getters read the fields by name.
 */
package com.telmeno.core.base.net.proto.bean;

import static com.telmeno.core.base.net.proto.bean.ProtoBean.field;
import static com.telmeno.core.base.net.proto.bean.ProtoBean.type;

import com.google.protobuf.ByteString;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Type;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/** The envelope of a server's protobuf answer: a code (0 when it went well), a message and the answer's own bytes. */
public final class NetProtobuf {
    /**
     * Field numbers follow the order: code is 1, msg 2, data 3. Moving a field changes its wire
     * number and stops the server's bytes from reading right.
     */
    private static final FileDescriptor FILE = ProtoBean.file("net",
            type("Response", field("code", Type.TYPE_INT32), field("msg", Type.TYPE_STRING),
                    field("data", Type.TYPE_BYTES)));

    private NetProtobuf() {
    }

    public static final class Response extends ProtoBean<Response> {
        /**
         * Serves only as the source of the parser; all of its fields are unset.
         */
        private static final Response DEFAULT_INSTANCE =
                new Response(DynamicMessage.getDefaultInstance(FILE.findMessageTypeByName("Response")));

        private Response(DynamicMessage message) {
            super(message, Response::new);
        }

        public static Response parseFrom(byte[] data) throws InvalidProtocolBufferException {
            // The parser wraps the parsed DynamicMessage in a new Response; bytes that aren't
            // valid protobuf throw InvalidProtocolBufferException.
            return DEFAULT_INSTANCE.getParserForType().parseFrom(data);
        }

        public int getCode() {
            // An unset field reads as its default: a missing code gives 0, a missing msg an empty
            // string, and missing data an empty ByteString.
            return (Integer) get("code");
        }

        public String getMsg() {
            return (String) get("msg");
        }

        public ByteString getData() {
            return (ByteString) get("data");
        }
    }
}
