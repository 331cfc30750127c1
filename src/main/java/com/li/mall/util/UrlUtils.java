/*
 * Turns URLs, maps and annotated objects into short key signatures, and flattens Gson objects into
 * string maps. A URL's query is cut out, lowercased and split into a key/value map. The keys of
 * that map, of a given map, or of an object's exposed getter values all go through one routine.
 * That routine drops a, g and m, sorts the remaining keys and joins the first four.
 */
package com.li.mall.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UrlUtils {

    /** 
     * 解析出url参数中的键值对 
     * 如 "index.jsp?Action=del&id=123"，解析出Action:del,id:123存入map中 
     * @param URL  url地址 
     * @return  url请求参数部分 
     */
    public static Map<String, String> URLRequest(String URL)
    {
        Map<String, String> mapRequest = new HashMap<String, String>();
         
        String[] arrSplit=null;
         
        // A URL without a query yields an empty map.
        String strUrlParam=TruncateUrlPage(URL);
        if(strUrlParam==null)
        {
            return mapRequest;
        }
        //每个键值为一组
        arrSplit=strUrlParam.split("[&]");
        for(String strSplit:arrSplit)
        {
            String[] arrSplitEqual=null;           
            // Only the first two pieces are used, so "k=v=w" maps k to v. A later duplicate key
            // overwrites the earlier one, and empty pieces from "&&" are skipped.
            arrSplitEqual= strSplit.split("[=]");
             
            //解析出键值
            if(arrSplitEqual.length>1)
            {
                //正确解析
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
                 
            }else
            {
                if(!arrSplitEqual[0].isEmpty())
                {
                    //只有参数没有值，值记为空串
                    mapRequest.put(arrSplitEqual[0], "");
                }                
            }
        }      
        return mapRequest;  
    }


     
    /**
     * 去掉url中的路径，留下请求参数部分
     * @param strURL url地址 
     * @return url请求参数部分 
     */
    private static String TruncateUrlPage(String strURL)
    {
        String strAllParam=null;
        String[] arrSplit=null;
         
        // The whole URL is lowercased, so keys and values both come back in lower case; a null URL
        // throws here.
        strURL=strURL.trim().toLowerCase();

        // Only the text between the first and second '?' is kept. "page?" splits into one piece,
        // so it returns null.
        arrSplit=strURL.split("[?]");
        if(strURL.length()>1)
        {
            if(arrSplit.length>1)
            {
                if(arrSplit[1]!=null)
                {
                    strAllParam=arrSplit[1];
                }
            }
        }     
        return strAllParam;
    }

    public static String formatUrlParams(String url) {
        Map<String, String> map = URLRequest(url);
        List<String> list = new ArrayList<>();
        for (String key : map.keySet()) {
            list.add(key);
        }
        return formatUrlParamsByMap(list);
    }

    public static String formatUrlParams(Object object) {
        // A Map goes to the map overload; any other object is read through its exposed getters,
        // and a reflection failure returns an empty string.
        if(object instanceof Map){
            return formatUrlParams((Map) object);
        }

        try {
            Map<String, Object> map = getFieldVlaue(object);
            return formatUrlParams(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    public static String formatUrlParams(Map<String, Object> map) {
        List<String> list = new ArrayList<>();
        for (String key : map.keySet()) {
            list.add(key);
        }
        return formatUrlParamsByMap(list);
    }

    /**
     * Removes a, g and m, sorts by natural String order and concatenates at most four keys with no
     * separator. For example, keys a, uid, id, token, page and size become "idpagesizetoken".
     */
    private static String formatUrlParamsByMap(List<String> list) {
        list.remove("a");
        list.remove("g");
        list.remove("m");
        StringBuilder stringBuilder = new StringBuilder();
        Collections.sort(list);
        int smax = list.size();
        if (smax > 4) {
            smax = 4;
        }
        for (int i = 0; i < smax; i++) {
            stringBuilder.append(list.get(i));
        }
        return stringBuilder.toString();
    }

    /**
     * 转换 JSONObject
     *
     * @param json
     * @return Map<String,String>
     */
    public static Map<String, String> toMap(JsonObject json) {
        Map<String, String> params = new HashMap<String, String>();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // Arrays and objects are kept as JSON text and primitives as their plain string form,
            // so strings lose their quotes. JSON null falls to the last branch.
            if (value instanceof JsonArray) {
                params.put(key, ((JsonArray) value).toString());
            } else if (value instanceof JsonObject) {
                params.put(key, ((JsonObject) value).toString());
            } else if (value instanceof JsonPrimitive) {
                params.put(key, ((JsonPrimitive) value).getAsString());
            } else {
                params.put(key, String.valueOf(value));
            }
        }
        return params;
    }

    /**
     * 根据属性，获取属性值
     */
    public static Map<String, Object> getFieldVlaue(Object object) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        Class<?> cls = object.getClass();
        // Only fields declared on the runtime class itself are read; inherited ones are not.
        Field[] fields = cls.getDeclaredFields();// 获取所有属性
        for (Field field : fields) {
            String name = field.getName();
            Expose expose = field.getAnnotation(Expose.class);//获取Expose注解
            // A field needs @Expose with serialize true. Its value comes from a matching getter,
            // for example userId from getUserId. A missing or failing getter, or a null value,
            // leaves the field out.
            if(expose != null && expose.serialize()){
                Object value = null;
                try {
                    // 获取get方法，根据反射获取get的结果，进而获取属性值
                    value = cls.getDeclaredMethod("get" + name.substring(0, 1).toUpperCase() + name.substring(1, name.length())).invoke(object);
                } catch (Exception e) {
                }
                if(value != null) map.put(name, value);
            }
        }
        return map;
    }

}
