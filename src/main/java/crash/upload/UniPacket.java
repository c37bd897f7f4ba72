/*
 * Packs and unpacks a request packet made of a head and a body map. encode writes the body map
 * (nestedData for version 2, flatData otherwise) into requestHead.buffer, writes the head, and
 * puts a 4-byte total length in front. decode does the reverse: it skips that prefix, reads the
 * head, and reads the body into flatData for version 3 or nestedData otherwise. putDetail stores a
 * value under "detail", either as plain bytes in flatData or in nestedData keyed by a type string
 * derived from the value's runtime shape.
 */
package crash.upload;

import java.lang.reflect.Array;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UniPacket extends BasePacket {

    public final RequestHead requestHead = new RequestHead();
    /**
     * Static sample maps handed to readMap in decode; each is created on first use with a single
     * "" entry and then shared by all packets.
     */
    public static HashMap<String, byte[]> defaultBufs;
    public static HashMap<String, HashMap<String, byte[]>> defaultBufMap;

    public UniPacket() {
        // New packets start at version 2, so encode writes nestedData and needs servantName and
        // funcName unless the version is changed.
        this.requestHead.version = 2;
    }

    public final void putDetail(Object obj) {
        // When flatData is null the value goes into nestedData under a type key; otherwise the
        // bytes go straight into flatData.
        if (super.flatData == null) {
            if (obj instanceof Set) {
                throw new IllegalArgumentException("can not support Set");
            }
            ByteWriter byteWriter = new ByteWriter();
            byteWriter.encoding = super.encoding;
            byteWriter.write(obj, 0);
            // The value is serialized once here; the loop below only derives the type key stored
            // next to these bytes.
            byte[] detailBytes = BufferUtils.toByteArray(byteWriter.buffer);


            HashMap<String, byte[]> typedBytes = new HashMap<>(1);
            ArrayList<String> typeNames = new ArrayList<>(1);
            // Walks into the first element of each container to build type names from outer to
            // inner; a List holding the Integer 1 yields java.util.List then java.lang.Integer,
            // and an empty list or map ends with "?" placeholders.
            while (true) {
                // A byte[] counts as a list of bytes, so {1, 2} yields java.util.List then
                // java.lang.Byte. Other array types throw, and an empty byte array yields Array
                // and ?.
                if (obj.getClass().isArray()) {
                    if (!obj.getClass().getComponentType().toString().equals("byte")) {
                        //只接受byte[]数组，不接受其他的，请修改为List<泛型>
                        throw new IllegalArgumentException("only byte[] is supported");
                    } else if (Array.getLength(obj) <= 0) {
                        typeNames.add("Array");
                        typeNames.add("?");
                        break;
                    } else {
                        obj = Array.get(obj, 0);
                        typeNames.add("java.util.List");
                    }
                } else if (obj instanceof Array) {
                    throw new IllegalArgumentException("can not support Array, please use List");
                } else if (!(obj instanceof List)) {
                    if (!(obj instanceof Map)) {
                        typeNames.add(obj.getClass().getName());
                        break;
                    }

                    typeNames.add("java.util.Map");
                    Map map = (Map) obj;
                    if (map.size() > 0) {
                        // Only the first key and its value are inspected, so the map's type is
                        // taken from a single entry.
                        Object firstKey = map.keySet().iterator().next();
                        Object value = map.get(firstKey);
                        typeNames.add(firstKey.getClass().getName());
                        obj = value;
                    } else {
                        typeNames.add("?");
                        typeNames.add("?");
                        break;
                    }
                } else {
                    typeNames.add("java.util.List");
                    List list = (List) obj;
                    if (list.size() > 0) {
                        obj = list.get(0);
                    } else {
                        typeNames.add("?");
                        break;
                    }
                }
            }

            StringBuffer stringBuffer = new StringBuffer();
            //将类型转换为JCE标准类型
            for (int i = 0; i < typeNames.size(); i++) {
                String str = typeNames.get(i);
                // Names without a mapping, such as other class names, "Array" or "?", are kept as
                // they are.
                if (str.equals("java.lang.Integer") || str.equals("int")) {
                    str = "int32";
                } else if (str.equals("java.lang.Boolean") || str.equals("boolean")) {
                    str = "bool";
                } else if (str.equals("java.lang.Byte") || str.equals("byte")) {
                    str = "char";
                } else if (str.equals("java.lang.Double") || str.equals("double")) {
                    str = "double";
                } else if (str.equals("java.lang.Float") || str.equals("float")) {
                    str = "float";
                } else if (str.equals("java.lang.Long") || str.equals("long")) {
                    str = "int64";
                } else if (str.equals("java.lang.Short") || str.equals("short")) {
                    str = "short";
                } else if (str.equals("java.lang.Character")) {
                    //如果你的map中有char，请用list代替
                    throw new IllegalArgumentException("can not support java.lang.Character");
                } else if (str.equals("java.lang.String")) {
                    str = "string";
                } else if (str.equals("java.util.List")) {
                    str = "list";
                } else if (str.equals("java.util.Map")) {
                    str = "map";
                }
                typeNames.set(i, str);
            }
            //反转后从最内层类型开始拼接
            Collections.reverse(typeNames);
            //将嵌套泛型字符串化
            for (int i = 0; i < typeNames.size(); i++) {
                String str = typeNames.get(i);
                // Each container wraps the entry just before it with "<" and appends ">" to index
                // 0, the innermost type. For a Map from String to Long, the reversed list int64,
                // string, map becomes int64>, <string,, map.
                if (str.equals("list")) {
                    typeNames.set(i - 1, "<" + typeNames.get(i - 1));
                    typeNames.set(0, typeNames.get(0) + ">");
                } else if (str.equals("map")) {
                    typeNames.set(i - 1, "<" + typeNames.get(i - 1) + ",");
                    typeNames.set(0, typeNames.get(0) + ">");
                } else if (str.equals("Array")) {
                    typeNames.set(i - 1, "<" + typeNames.get(i - 1));
                    typeNames.set(0, typeNames.get(0) + ">");
                }
            }
            // Restoring outer-first order and joining gives map<string,int64>. A List of Integer
            // gives list<int32>, a byte[] gives list<char>, and an empty map gives map<?,?>.
            Collections.reverse(typeNames);
            // 构建字符串。
            for (String str : typeNames) {
                stringBuffer.append(str);
            }
            // The detail entry is a one-entry map from that type string to the bytes.
            typedBytes.put(stringBuffer.toString(), detailBytes);
            // Drops any typeMap entry for "detail" before the new bytes are stored.
            super.typeMap.remove("detail");
            super.nestedData.put("detail", typedBytes);
        } else {
            // When flatData exists, the bytes are stored without any type key.
            if (obj instanceof Set) {
                throw new IllegalArgumentException("can not support Set");
            }
            ByteWriter byteWriter = new ByteWriter();
            byteWriter.encoding = super.encoding;
            byteWriter.write(obj, 0);
            super.flatData.put("detail", BufferUtils.toByteArray(byteWriter.buffer));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void decode(byte[] data) {
        RequestHead requestHead = this.requestHead;
        // Input shorter than the 4-byte length prefix is rejected before any reading.
        if (data.length < 4) {
            throw new IllegalArgumentException("decode package must include size head");
        }
        try {
            // Reading starts after the 4-byte size head that encode() puts in front.
            ByteReader byteReader = new ByteReader(data, 4);
            byteReader.encoding = super.encoding;
            requestHead.readFrom(byteReader);
            // Version 3 bodies decode into flatData as names mapped to bytes. Every other version
            // decodes into nestedData as names mapped to type-keyed byte maps, matching what
            // encode writes.
            if (requestHead.version == 3) {
                ByteReader bodyReader = new ByteReader(requestHead.buffer);
                bodyReader.encoding = super.encoding;
                if (UniPacket.defaultBufs == null) {
                    UniPacket.defaultBufs = new HashMap<>();
                    UniPacket.defaultBufs.put("", new byte[0]);
                }
                super.flatData = bodyReader.readMap(UniPacket.defaultBufs, 0, false);
                return;
            }
            ByteReader bodyReader = new ByteReader(requestHead.buffer);
            bodyReader.encoding = super.encoding;
            if (UniPacket.defaultBufMap == null) {
                UniPacket.defaultBufMap = new HashMap<>();
                HashMap defaultBuf = new HashMap();
                defaultBuf.put("", new byte[0]);
                UniPacket.defaultBufMap.put("", defaultBuf);
            }
            super.nestedData = bodyReader.readMap(UniPacket.defaultBufMap, 0, false);
        } catch (Exception e) {
            // Any decoding failure reaches the caller as an unchecked RuntimeException wrapping
            // the cause.
            throw new RuntimeException(e);
        }
    }

    public final byte[] encode() {
        RequestHead requestHead = this.requestHead;
        // Version 2 requires non-empty servantName and funcName; other versions only replace null
        // with an empty string.
        if (requestHead.version == 2) {
            if (requestHead.servantName.equals("")) {
                throw new IllegalArgumentException("servantName can not is null");
            } else if (requestHead.funcName.equals("")) {
                throw new IllegalArgumentException("funcName can not is null");
            }
        } else {
            if (requestHead.servantName == null) {
                requestHead.servantName = "";
            }
            if (requestHead.funcName == null) {
                requestHead.funcName = "";
            }
        }
        ByteWriter byteWriter = new ByteWriter(0);
        byteWriter.encoding = super.encoding;
        // The body map is written first and stored in requestHead.buffer, so the head written next
        // carries it.
        if (this.requestHead.version == 2) {
            byteWriter.writeMap(super.nestedData, 0);
        } else {
            byteWriter.writeMap(super.flatData, 0);
        }
        this.requestHead.buffer = BufferUtils.toByteArray(byteWriter.buffer);
        ByteWriter headWriter = new ByteWriter(0);
        headWriter.encoding = super.encoding;
        this.requestHead.writeTo(headWriter);
        byte[] headBytes = BufferUtils.toByteArray(headWriter.buffer);
        // The leading int is the full packet length including itself, so a 60-byte head gives the
        // value 64 followed by the 60 head bytes.
        ByteBuffer packet = ByteBuffer.allocate(headBytes.length + 4);
        ((Buffer)packet.putInt(packet.capacity()).put(headBytes)).flip();
        // array() returns the whole backing array, exactly headBytes.length + 4 bytes.
        return packet.array();
    }
}
