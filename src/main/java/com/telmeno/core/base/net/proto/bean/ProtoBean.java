/*
 * Lets hand-written classes act as full protobuf messages without generated code. A subclass
 * declares its types into a FileDescriptor with file, type and field. It holds one DynamicMessage
 * and a wrap function that builds the subclass around another DynamicMessage, and reads fields by
 * name through get and getList. Each Message method delegates to the DynamicMessage. Results that
 * must be the subclass (the default instance, a parsed message, a built message) pass through
 * wrap. The Builder pairs a default instance, used for its wrap, with a DynamicMessage.Builder
 * that typed setters fill through set and add.
 */
package com.telmeno.core.base.net.proto.bean;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.DescriptorValidationException;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * A protobuf message class written by hand (there is no protoc here): its type is described at run time
 * ({@link #file}), its fields live in a {@link DynamicMessage} and the class's getters and its builder's setters read
 * and write them by name. Bytes, reflection (JSON printing) and parsing are the DynamicMessage's.
 */
public abstract class ProtoBean<M extends ProtoBean<M>> extends AbstractMessage {
    /**
     * Holds every field value; the wrapper only adds typed access.
     */
    protected final DynamicMessage message;
    /** This class around another message of its type. */
    final Function<DynamicMessage, M> wrap;

    /**
     * wrap must build the same subclass around the message it is given, because getList, parsing,
     * building and the default instance all rely on it.
     */
    protected ProtoBean(DynamicMessage message, Function<DynamicMessage, M> wrap) {
        this.message = message;
        this.wrap = wrap;
    }

    /** A proto file of the given message types; a field's number is its place in its type. */
    public static FileDescriptor file(String name, DescriptorProto... types) {
        // The file is built with no dependencies and takes the name as its package too, so a
        // message-typed field can only point to a type in the same file. A failed validation, such
        // as a type name that doesn't resolve, becomes an IllegalStateException; inside a static
        // initializer that surfaces as an ExceptionInInitializerError.
        try {
            return FileDescriptor.buildFrom(FileDescriptorProto.newBuilder().setName(name).setPackage(name)
                    .addAllMessageType(Arrays.asList(types)).build(), new FileDescriptor[0]);
        } catch (DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static DescriptorProto type(String name, FieldDescriptorProto.Builder... fields) {
        DescriptorProto.Builder type = DescriptorProto.newBuilder().setName(name);
        // Numbers the fields in the order given, starting at 1, and sets the numbers on the passed
        // builders themselves. Three fields a, b, c get 1, 2, 3, so inserting a field anywhere but
        // the end renumbers the ones after it.
        for (int i = 0; i < fields.length; i++) {
            type.addField(fields[i].setNumber(i + 1));
        }
        return type.build();
    }

    public static FieldDescriptorProto.Builder field(String name, FieldDescriptorProto.Type type) {
        // Plain fields are optional, so an unset one reads as its type's default.
        return FieldDescriptorProto.newBuilder().setName(name).setType(type)
                .setLabel(FieldDescriptorProto.Label.LABEL_OPTIONAL);
    }

    /** A field of a message type of the same file; repeated when it is a list. */
    public static FieldDescriptorProto.Builder field(String name, String messageType, boolean repeated) {
        // The message type is given by name and resolved against the file's package when the file
        // is built.
        return field(name, FieldDescriptorProto.Type.TYPE_MESSAGE).setTypeName(messageType).setLabel(repeated
                ? FieldDescriptorProto.Label.LABEL_REPEATED : FieldDescriptorProto.Label.LABEL_OPTIONAL);
    }

    protected Object get(String field) {
        // Looks the field up by name on each call; the name must match one given to field()
        // exactly.
        return message.getField(message.getDescriptorForType().findFieldByName(field));
    }

    /** A repeated message field, each item as the class of {@code type}. */
    @SuppressWarnings("unchecked")
    protected <T extends ProtoBean<T>> List<T> getList(String field, T type) {
        List<T> list = new ArrayList<>();
        // type is used only for its wrap, so any instance of the item class works, such as its
        // default. The result is a new list of new wrappers, and changing the list doesn't touch
        // the message.
        for (Object item : (List<Object>) get(field)) {
            list.add(type.wrap.apply((DynamicMessage) item));
        }
        return list;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return message.getDescriptorForType();
    }

    @Override
    public M getDefaultInstanceForType() {
        // Each call returns a new wrapper around the empty message of the same type.
        return wrap.apply(message.getDefaultInstanceForType());
    }

    /**
     * These reflective accessors hand straight through to the DynamicMessage, and AbstractMessage
     * builds equals, hashCode and toString on them.
     */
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
        // The bytes are the DynamicMessage's, so the wire form follows the runtime descriptor.
        message.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        return message.getSerializedSize();
    }

    @Override
    public Parser<M> getParserForType() {
        // Each call makes a new parser. It parses with the DynamicMessage's parser and wraps the
        // result, so parseFrom on it returns the subclass; AbstractParser's parseFrom also checks
        // that the result is initialized.
        return new AbstractParser<M>() {
            @Override
            public M parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
                    throws InvalidProtocolBufferException {
                return wrap.apply(message.getParserForType().parsePartialFrom(input, registry));
            }
        };
    }

    @Override
    public Builder<M> newBuilderForType() {
        // Starts empty, with the default instance supplying wrap.
        return new Builder<>(getDefaultInstanceForType(), message.newBuilderForType());
    }

    @Override
    public Builder<M> toBuilder() {
        // Starts from a copy of this message's fields; changes to the builder leave this message
        // as it is.
        return new Builder<>(getDefaultInstanceForType(), message.toBuilder());
    }

    /** Builds a message of the class of {@code type}; a typed builder's setters call {@link #set} and {@link #add}. */
    public static class Builder<M extends ProtoBean<M>> extends AbstractMessage.Builder<Builder<M>> {
        private final M type;
        private final DynamicMessage.Builder builder;

        protected Builder(M type) {
            // An empty builder of the type's descriptor.
            this(type, type.message.newBuilderForType());
        }

        protected Builder(M type, DynamicMessage.Builder builder) {
            this.type = type;
            this.builder = builder;
        }

        protected void set(String field, Object value) {
            // unwrap lets a typed setter pass a ProtoBean for a message field; the DynamicMessage
            // builder gets the inner DynamicMessage instead.
            builder.setField(find(field), unwrap(value));
        }

        protected void set(String field, int index, Object value) {
            // Replaces the item at index in a repeated field, so that index must already exist.
            builder.setRepeatedField(find(field), index, unwrap(value));
        }

        protected void add(String field, Object value) {
            // Appends to a repeated field and keeps the earlier items.
            builder.addRepeatedField(find(field), unwrap(value));
        }

        private static Object unwrap(Object value) {
            return value instanceof ProtoBean ? ((ProtoBean<?>) value).message : value;
        }

        private FieldDescriptor find(String field) {
            // findFieldByName returns null for a name the type doesn't have.
            return builder.getDescriptorForType().findFieldByName(field);
        }

        @Override
        public M build() {
            // build() fails on a message that isn't initialized, and buildPartial() doesn't; both
            // hand the result to the type's wrap.
            return type.wrap.apply(builder.build());
        }

        @Override
        public M buildPartial() {
            return type.wrap.apply(builder.buildPartial());
        }

        @Override
        public Builder<M> clone() {
            // The copy shares the type but gets its own DynamicMessage builder, so later changes
            // to either don't reach the other.
            return new Builder<>(type, builder.clone());
        }

        @Override
        public Builder<M> mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            // Merges parsed bytes into the fields already set: singular fields are overwritten and
            // repeated fields appended.
            builder.mergeFrom(input, registry);
            return this;
        }

        @Override
        public Descriptor getDescriptorForType() {
            return builder.getDescriptorForType();
        }

        @Override
        public M getDefaultInstanceForType() {
            // Returns the instance given at construction, not a new one.
            return type;
        }

        @Override
        public boolean isInitialized() {
            return builder.isInitialized();
        }

        @Override
        public Message.Builder newBuilderForField(FieldDescriptor field) {
            // The nested builder is a plain DynamicMessage builder, not a ProtoBean.Builder.
            return builder.newBuilderForField(field);
        }

        @Override
        public Builder<M> setField(FieldDescriptor field, Object value) {
            // The reflective setters pass values on as they are, without unwrap, so a
            // message-field value given here must already be a message the DynamicMessage builder
            // accepts.
            builder.setField(field, value);
            return this;
        }

        @Override
        public Builder<M> clearField(FieldDescriptor field) {
            builder.clearField(field);
            return this;
        }

        @Override
        public Builder<M> setRepeatedField(FieldDescriptor field, int index, Object value) {
            builder.setRepeatedField(field, index, value);
            return this;
        }

        @Override
        public Builder<M> addRepeatedField(FieldDescriptor field, Object value) {
            builder.addRepeatedField(field, value);
            return this;
        }

        @Override
        public Builder<M> setUnknownFields(UnknownFieldSet unknownFields) {
            builder.setUnknownFields(unknownFields);
            return this;
        }

        @Override
        public Map<FieldDescriptor, Object> getAllFields() {
            // Reads show the builder's current state, including the values set so far.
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
    }
}
