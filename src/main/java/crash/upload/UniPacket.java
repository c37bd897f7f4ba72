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

/**
 * Packet with a request head. The constructor sets version 2, and encode writes nestedData for
 * version 2 and flatData otherwise; decode fills flatData for version 3 and nestedData otherwise.
 */
public final class UniPacket extends BasePacket {

    public final RequestHead requestHead = new RequestHead();
    public static HashMap<String, byte[]> defaultBufs;
    public static HashMap<String, HashMap<String, byte[]>> defaultBufMap;

    public UniPacket() {
        this.requestHead.version = 2;
    }

    /**
     * Serializes obj at tag 0 and stores it under "detail". With no flatData the bytes go into
     * nestedData, keyed by a generic type name built from obj; otherwise they go straight into
     * flatData. Sets are rejected on both paths.
     */
    public final void putDetail(Object obj) {
        if (super.flatData == null) {
            if (obj instanceof Set) {
                throw new IllegalArgumentException("can not support Set");
            }
            ByteWriter byteWriter = new ByteWriter();
            byteWriter.encoding = super.encoding;
            byteWriter.write(obj, 0);
            byte[] bArr = BufferUtils.toByteArray(byteWriter.buffer);


            HashMap<String, byte[]> hashMap = new HashMap<>(1);
            ArrayList<String> arrayList = new ArrayList<>(1);
            // Walks into each container to build the type chain from outer to inner. Only the
            // first list element, and the first map key and its value, are sampled.
            while (true) {
                if (obj.getClass().isArray()) {
                    if (!obj.getClass().getComponentType().toString().equals("byte")) {
                        //只接受byte[]数组，不接受其他的，请修改为List<泛型>
                        throw new IllegalArgumentException("only byte[] is supported");
                    } else if (Array.getLength(obj) <= 0) {
                        // An empty byte array ends as "Array<?>".
                        arrayList.add("Array");
                        arrayList.add("?");
                        break;
                    } else {
                        // A non-empty byte array is recorded as a list of its first element, so it
                        // ends as "list<char>".
                        obj = Array.get(obj, 0);
                        arrayList.add("java.util.List");
                    }
                } else if (obj instanceof Array) {
                    throw new IllegalArgumentException("can not support Array, please use List");
                } else if (!(obj instanceof List)) {
                    if (!(obj instanceof Map)) {
                        arrayList.add(obj.getClass().getName());
                        break;
                    }

                    arrayList.add("java.util.Map");
                    Map map = (Map) obj;
                    if (map.size() > 0) {
                        Object next = map.keySet().iterator().next();
                        Object obj2 = map.get(next);
                        arrayList.add(next.getClass().getName());
                        obj = obj2;
                    } else {
                        // An empty map ends as "map<?,?>".
                        arrayList.add("?");
                        arrayList.add("?");
                        break;
                    }
                } else {
                    arrayList.add("java.util.List");
                    List list = (List) obj;
                    if (list.size() > 0) {
                        obj = list.get(0);
                    } else {
                        arrayList.add("?");
                        break;
                    }
                }
            }

            StringBuffer stringBuffer = new StringBuffer();
            //将类型转换为JCE标准类型
            for (int i = 0; i < arrayList.size(); i++) {
                String str = arrayList.get(i);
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
                // Names not listed above, such as other classes, are kept unchanged.
                arrayList.set(i, str);
            }
            //反转后从最内层类型开始拼接
            Collections.reverse(arrayList);
            //将嵌套泛型字符串化
            for (int i = 0; i < arrayList.size(); i++) {
                String str = arrayList.get(i);
                // Each container wraps the entry before it in "<" and adds ">" at index 0, so
                // every closing bracket collects on the innermost type.
                if (str.equals("list")) {
                    arrayList.set(i - 1, "<" + arrayList.get(i - 1));
                    arrayList.set(0, arrayList.get(0) + ">");
                } else if (str.equals("map")) {
                    arrayList.set(i - 1, "<" + arrayList.get(i - 1) + ",");
                    arrayList.set(0, arrayList.get(0) + ">");
                } else if (str.equals("Array")) {
                    arrayList.set(i - 1, "<" + arrayList.get(i - 1));
                    arrayList.set(0, arrayList.get(0) + ">");
                }
            }
            Collections.reverse(arrayList);
            // 构建字符串。
            for (String str : arrayList) {
                stringBuffer.append(str);
            }
            // Example: for List<Map<String,Integer>> the reversed list is [int32, string, map,
            // list], which becomes [int32>>, <string,, <map, list]. Reversed and joined, this
            // gives "list<map<string,int32>>".
            hashMap.put(stringBuffer.toString(), bArr);
            super.typeMap.remove("detail");
            super.nestedData.put("detail", hashMap);
        } else {
            if (obj instanceof Set) {
                throw new IllegalArgumentException("can not support Set");
            }
            ByteWriter byteWriter = new ByteWriter();
            byteWriter.encoding = super.encoding;
            byteWriter.write(obj, 0);
            byte[] a = BufferUtils.toByteArray(byteWriter.buffer);
            super.flatData.put("detail", a);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void decode(byte[] bArr) {
        RequestHead requestHead = this.requestHead;
        // Fewer than 4 bytes cannot hold the size head, so such input is rejected before any
        // reading.
        if (bArr.length < 4) {
            throw new IllegalArgumentException("decode package must include size head");
        }
        try {
            // Reading starts after the 4-byte size head that encode() puts in front.
            ByteReader byteReader = new ByteReader(bArr, 4);
            byteReader.encoding = super.encoding;
            requestHead.readFrom(byteReader);
            if (requestHead.version == 3) {
                ByteReader byteReader2 = new ByteReader(requestHead.buffer);
                byteReader2.encoding = super.encoding;
                // This map is built on first use and kept static, so later decodes share the same
                // one-entry map passed to readMap.
                if (UniPacket.defaultBufs == null) {
                    UniPacket.defaultBufs = new HashMap<>();
                    UniPacket.defaultBufs.put("", new byte[0]);
                }
                super.flatData = byteReader2.readMap(UniPacket.defaultBufs, 0, false);
                return;
            }
            ByteReader byteReader3 = new ByteReader(requestHead.buffer);
            byteReader3.encoding = super.encoding;
            if (UniPacket.defaultBufMap == null) {
                UniPacket.defaultBufMap = new HashMap<>();
                HashMap hashMap = new HashMap();
                hashMap.put("", new byte[0]);
                UniPacket.defaultBufMap.put("", hashMap);
            }
            super.nestedData = byteReader3.readMap(UniPacket.defaultBufMap, 0, false);
            new HashMap();
        } catch (Exception e) {
            // Any failure while reading surfaces as a RuntimeException wrapping the cause.
            throw new RuntimeException(e);
        }
    }

    public final byte[] encode() {
        RequestHead requestHead = this.requestHead;
        // Version 2 requires non-empty servant and function names. Other versions only replace
        // null names with empty strings.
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
        if (this.requestHead.version == 2) {
            byteWriter.writeMap(super.nestedData, 0);
        } else {
            byteWriter.writeMap(super.flatData, 0);
        }
        // The serialized map becomes the head's buffer, and only then is the head itself written.
        this.requestHead.buffer = BufferUtils.toByteArray(byteWriter.buffer);
        ByteWriter byteWriter2 = new ByteWriter(0);
        byteWriter2.encoding = super.encoding;
        this.requestHead.writeTo(byteWriter2);
        byte[] a = BufferUtils.toByteArray(byteWriter2.buffer);
        // The prefix holds the total length including its own 4 bytes, written big-endian: a
        // 100-byte head gives 104. The Buffer cast keeps flip() bound to the Buffer method on
        // older runtimes.
        ByteBuffer allocate = ByteBuffer.allocate(a.length + 4);
        ((Buffer)allocate.putInt(allocate.capacity()).put(a)).flip();
        // array() returns the whole backing array, exactly a.length + 4 bytes.
        return allocate.array();
    }
}
