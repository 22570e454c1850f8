package com.telmeno.core.base.net.proto.bean;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * A protobuf message of a schema written here in code (there is no protoc in the build): a bean class wraps a
 * {@link DynamicMessage} of its descriptor and adds the typed getters and builder setters its callers use, so that it
 * is a {@link Message} to protobuf (wire format) and to JsonFormat.
 */
public abstract class DynamicBean<M extends DynamicBean<M, B>, B extends DynamicBean.Builder<M, B>> extends AbstractMessage {
    protected final DynamicMessage message;

    protected DynamicBean(DynamicMessage message) {
        this.message = message;
    }

    @Override
    public abstract B newBuilderForType();

    @Override
    public abstract B toBuilder();

    protected Object get(String name) {
        return message.getField(message.getDescriptorForType().findFieldByName(name));
    }

    protected <T> T get(String name, int index, Function<DynamicMessage, T> wrap) {
        return wrap.apply((DynamicMessage) message.getRepeatedField(message.getDescriptorForType().findFieldByName(name), index));
    }

    protected <T> List<T> list(String name, Function<DynamicMessage, T> wrap) {
        List<T> list = new ArrayList<>();
        for (Object element : (List<?>) get(name)) {
            list.add(wrap.apply((DynamicMessage) element));
        }
        return list;
    }

    @Override
    public M getDefaultInstanceForType() {
        return newBuilderForType().getDefaultInstanceForType();
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return message.getDescriptorForType();
    }

    @Override
    public Map<FieldDescriptor, Object> getAllFields() {
        return message.getAllFields();
    }

    @Override
    public boolean hasField(FieldDescriptor field) {
        return message.hasField(field);
    }

    @Override
    public Object getField(FieldDescriptor field) {
        return message.getField(field);
    }

    @Override
    public int getRepeatedFieldCount(FieldDescriptor field) {
        return message.getRepeatedFieldCount(field);
    }

    @Override
    public Object getRepeatedField(FieldDescriptor field, int index) {
        return message.getRepeatedField(field, index);
    }

    @Override
    public UnknownFieldSet getUnknownFields() {
        return message.getUnknownFields();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        message.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        return message.getSerializedSize();
    }

    @Override
    public Parser<M> getParserForType() {
        return new AbstractParser<M>() {
            @Override
            public M parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
                    throws InvalidProtocolBufferException {
                B builder = newBuilderForType();
                try {
                    builder.mergeFrom(input, registry);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e);
                }
                return builder.buildPartial();
            }
        };
    }

    /** The builder of a bean: the typed setters of the subclass go to the DynamicMessage builder. */
    public abstract static class Builder<M extends DynamicBean<M, B>, B extends Builder<M, B>> extends AbstractMessage.Builder<B> {
        protected final DynamicMessage.Builder builder;
        private final Function<DynamicMessage, M> wrap;
        private final Function<DynamicMessage.Builder, B> make;

        protected Builder(DynamicMessage.Builder builder, Function<DynamicMessage, M> wrap,
                          Function<DynamicMessage.Builder, B> make) {
            this.builder = builder;
            this.wrap = wrap;
            this.make = make;
        }

        private static Object unwrap(Object value) {
            return value instanceof DynamicBean ? ((DynamicBean<?, ?>) value).message : value;
        }

        private FieldDescriptor field(String name) {
            return builder.getDescriptorForType().findFieldByName(name);
        }

        @SuppressWarnings("unchecked")
        protected B set(String name, Object value) {
            builder.setField(field(name), unwrap(value));
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        protected B set(String name, int index, Object value) {
            builder.setRepeatedField(field(name), index, unwrap(value));
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        protected B add(String name, Object value) {
            builder.addRepeatedField(field(name), unwrap(value));
            return (B) this;
        }

        @Override
        public M build() {
            return wrap.apply(builder.build());
        }

        @Override
        public M buildPartial() {
            return wrap.apply(builder.buildPartial());
        }

        @Override
        public B clone() {
            return make.apply(builder.clone());
        }

        @Override
        @SuppressWarnings("unchecked")
        public B mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            builder.mergeFrom(input, registry);
            return (B) this;
        }

        @Override
        public M getDefaultInstanceForType() {
            return wrap.apply(DynamicMessage.getDefaultInstance(builder.getDescriptorForType()));
        }

        @Override
        public boolean isInitialized() {
            return builder.isInitialized();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return builder.getDescriptorForType();
        }

        @Override
        public Map<FieldDescriptor, Object> getAllFields() {
            return builder.getAllFields();
        }

        @Override
        public boolean hasField(FieldDescriptor field) {
            return builder.hasField(field);
        }

        @Override
        public Object getField(FieldDescriptor field) {
            return builder.getField(field);
        }

        @Override
        public int getRepeatedFieldCount(FieldDescriptor field) {
            return builder.getRepeatedFieldCount(field);
        }

        @Override
        public Object getRepeatedField(FieldDescriptor field, int index) {
            return builder.getRepeatedField(field, index);
        }

        @Override
        public UnknownFieldSet getUnknownFields() {
            return builder.getUnknownFields();
        }

        @Override
        @SuppressWarnings("unchecked")
        public B setField(FieldDescriptor field, Object value) {
            builder.setField(field, unwrap(value));
            return (B) this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public B clearField(FieldDescriptor field) {
            builder.clearField(field);
            return (B) this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public B setRepeatedField(FieldDescriptor field, int index, Object value) {
            builder.setRepeatedField(field, index, unwrap(value));
            return (B) this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public B addRepeatedField(FieldDescriptor field, Object value) {
            builder.addRepeatedField(field, unwrap(value));
            return (B) this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public B setUnknownFields(UnknownFieldSet unknownFields) {
            builder.setUnknownFields(unknownFields);
            return (B) this;
        }

        @Override
        public Message.Builder newBuilderForField(FieldDescriptor field) {
            return builder.newBuilderForField(field);
        }
    }

    /** The descriptors of a schema: its messages, each with its fields. */
    public static Descriptors.FileDescriptor schema(String pkg, DescriptorProto... messages) {
        try {
            return Descriptors.FileDescriptor.buildFrom(FileDescriptorProto.newBuilder().setName(pkg + ".proto")
                    .setPackage(pkg).setSyntax("proto3").addAllMessageType(List.of(messages)).build(),
                    new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static DescriptorProto message(String name, FieldDescriptorProto... fields) {
        return DescriptorProto.newBuilder().setName(name).addAllField(List.of(fields)).build();
    }

    public static FieldDescriptorProto field(int number, String name, FieldDescriptorProto.Type type) {
        return FieldDescriptorProto.newBuilder().setNumber(number).setName(name).setType(type)
                .setLabel(FieldDescriptorProto.Label.LABEL_OPTIONAL).build();
    }

    /** A field holding messages of another type of the schema ({@code .pkg.Type}), repeated or not. */
    public static FieldDescriptorProto field(int number, String name, String typeName, boolean repeated) {
        return field(number, name, FieldDescriptorProto.Type.TYPE_MESSAGE).toBuilder().setTypeName(typeName)
                .setLabel(repeated ? FieldDescriptorProto.Label.LABEL_REPEATED : FieldDescriptorProto.Label.LABEL_OPTIONAL)
                .build();
    }
}
