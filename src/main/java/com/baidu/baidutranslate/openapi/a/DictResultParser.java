/*
 * Turns a dictionary JSON response into a DictResult. parseDictResult checks error_code, then
 * errno. If neither is set, it reads from and to and hands the data object to the zh→en or en→zh
 * branch. Both branches walk symbols, then parts, then means. The zh→en branch reads ph_zh, and
 * the en→zh branch reads ph_am and ph_en plus the exchange word-form lists. A missing array or
 * object leaves its field null, while non-object entries inside arrays are dropped, so callers
 * must handle null lists as well as empty ones.
 */
package com.baidu.baidutranslate.openapi.a;

import com.baidu.baidutranslate.openapi.entity.DictMean;
import com.baidu.baidutranslate.openapi.entity.DictResult;
import com.baidu.baidutranslate.openapi.entity.Exchange;
import com.baidu.baidutranslate.openapi.entity.Symbol;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 字典结果解析帮助类
 */
public class DictResultParser {

    public static DictResult parseDictResult(String json) {
        if (null != json) {
            try {
                DictResult dictResult = new DictResult();
                JSONObject root = new JSONObject(json);
                // optInt yields 0 when the key is absent or not a number, so a missing field reads
                // as no error.
                int errno = root.optInt("errno");
                int error_code = root.optInt("error_code");
                String error_msg = root.optString("error_msg");
                // error_code takes precedence over errno. For example, {"error_code":5,"errno":3}
                // gives error_code 5, while {"errno":3} gives 3; in both cases error_msg comes
                // from the same error_msg key.
                if (error_code != 0) {
                    dictResult.error_code = error_code;
                    dictResult.error_msg = error_msg;
                    return dictResult;
                } else if (errno != 0) {
                    dictResult.error_code = errno;
                    dictResult.error_msg = error_msg;
                    return dictResult;
                }
                String from = root.optString("from");
                String to = root.optString("to");
                dictResult.from = from;
                dictResult.to = to;
                // If data is absent, optJSONObject returns null and the branch methods dereference
                // it. The resulting NullPointerException is caught below as a RuntimeException, so
                // the whole call returns null.
                JSONObject data = root.optJSONObject("data");
                if ("zh".equals(from) && "en".equals(to)) { // 中翻英
                    parseChineseEnglish(dictResult, data);
                } else if ("en".equals(from) && "zh".equals(to)) { // 英翻中
                    parseEnglishChinese(dictResult, data);
                } else {
                    // Any other pair, including missing codes, returns with from and to filled in,
                    // error_code 7340433, and no error_msg set.
                    dictResult.error_code = 7340433;
                }
                return dictResult;
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 解析中译英字典词条
     */
    private static void parseChineseEnglish(DictResult dictResult, JSONObject data) {
        dictResult.word_name = data.optString("word_name");
        JSONArray array = data.optJSONArray("symbols");
        // An absent symbols array leaves the list null rather than empty.
        dictResult.symbols = parseSymbols(array);
    }

    /**
     * 解析英译中字典词条
     */
    private static void parseEnglishChinese(DictResult dictResult, JSONObject data) {
        dictResult.word_name = data.optString("word_name");
        JSONArray symbols = data.optJSONArray("symbols");
        dictResult.symbols = parseSymbolsEn(symbols);
        JSONObject exchange = data.optJSONObject("exchange");
        // exchange is optional; an absent object leaves dictResult.exchange null.
        dictResult.exchange = parseExchange(exchange);
    }

    /**
     * Entries that are not JSON objects make parseSymbol return null and are skipped, so the list
     * can be shorter than the array.
     */
    private static List<Symbol> parseSymbols(JSONArray array) {
        if (null == array) {
            return null;
        }
        List<Symbol> result = new ArrayList<Symbol>();
        Symbol symbol;
        for (int i = 0; i < array.length(); i++) {
            symbol = parseSymbol(array.optJSONObject(i));
            if (null != symbol) {
                result.add(symbol);
            }
        }
        return result;
    }

    /**
     * 解析英译中字典的音标部分
     */
    private static List<Symbol> parseSymbolsEn(JSONArray array) {
        if (null == array) {
            return null;
        }
        List<Symbol> result = new ArrayList<Symbol>();
        Symbol symbol;
        for (int i = 0; i < array.length(); i++) {
            symbol = parseSymbolEn(array.optJSONObject(i));
            if (null != symbol) {
                result.add(symbol);
            }
        }
        return result;
    }

    private static Symbol parseSymbol(JSONObject json) {
        if (null == json) {
            return null;
        }
        Symbol symbol = new Symbol();
        // isNull is true both for a missing key and for an explicit JSON null, so word_symbol is
        // used only when ph_zh is unusable. For example, {"ph_zh":null,"word_symbol":"x"} yields
        // ph_zh "x".
        if (!json.isNull("ph_zh")) {
            symbol.ph_zh = json.optString("ph_zh");
        } else if (!json.isNull("word_symbol")) {
            symbol.ph_zh = json.optString("word_symbol");
        }
        JSONArray array = json.optJSONArray("parts");
        symbol.dict_means = parseMeans(array);
        return symbol;
    }

    /**
     * 解析英译中字典的音标部分
     */
    private static Symbol parseSymbolEn(JSONObject json) {
        if (null == json) {
            return null;
        }
        Symbol symbol = new Symbol();
        // The two phonetic fields are read independently; either may stay null.
        if (!json.isNull("ph_am")) {
            symbol.ph_am = json.optString("ph_am");
        }
        if (!json.isNull("ph_en")) {
            symbol.ph_en = json.optString("ph_en");
        }
        JSONArray array = json.optJSONArray("parts");
        symbol.dict_means = parseMeansEn(array);
        return symbol;
    }

    private static List<DictMean> parseMeans(JSONArray array) {
        if (null == array) {
            return null;
        }
        List<DictMean> dictMeans = new ArrayList<DictMean>();
        DictMean dictMean;
        for (int i = 0; i < array.length(); i++) {
            dictMean = parseMean(array.optJSONObject(i));
            if (null != dictMean) {
                dictMeans.add(dictMean);
            }
        }
        return dictMeans;
    }

    /**
     * 解析英译中字典的释义
     */
    private static List<DictMean> parseMeansEn(JSONArray array) {
        if (null == array) {
            return null;
        }
        List<DictMean> dictMeans = new ArrayList<DictMean>();
        DictMean dictMean;
        for (int i = 0; i < array.length(); i++) {
            dictMean = parseMeanEn(array.optJSONObject(i));
            if (null != dictMean) {
                dictMeans.add(dictMean);
            }
        }
        return dictMeans;
    }

    /**
     * 解析字典释义
     */
    public static DictMean parseMean(JSONObject json) {
        if (null == json) {
            return null;
        }
        DictMean dictMean = new DictMean();
        // This uses the same fallback as the phonetics: part_name is read only when part is
        // missing or null.
        if (!json.isNull("part")) {
            dictMean.part = json.optString("part");
        } else if (!json.isNull("part_name")) {
            dictMean.part = json.optString("part_name");
        }
        JSONArray array = json.optJSONArray("means");
        if (array != null) {
            List<String> means = new ArrayList<String>();
            String value;
            JSONObject mean;
            for (int i = 0; i < array.length(); i++) {
                // means entries come in two shapes. For an object, its word_mean is taken, and an
                // object without word_mean adds nothing. Any other entry is read as a string. For
                // example, [{"word_mean":"a"},"b"] gives ["a","b"].
                mean = array.optJSONObject(i);
                if (null != mean) {
                    if (!mean.isNull("word_mean")) {
                        value = mean.optString("word_mean");
                        if (null != value) {
                            means.add(value);
                        }
                    }
                } else {
                    value = array.optString(i);
                    if (null != value) {
                        means.add(value);
                    }
                }
            }
            dictMean.means = means;
        }
        return dictMean;
    }

    /**
     * 解析英译中字典的释义
     */
    public static DictMean parseMeanEn(JSONObject json) {
        if (null == json) {
            return null;
        }
        DictMean dictMean = new DictMean();
        if (!json.isNull("part")) {
            dictMean.part = json.optString("part");
        }
        JSONArray array = json.optJSONArray("means");
        if (array != null) {
            List<String> means = new ArrayList<String>();
            String value;
            for (int i = 0; i < array.length(); i++) {
                // Unlike parseMean, every element is read through optString here, with no special
                // case for object entries.
                value = array.optString(i);
                if (null != value) {
                    means.add(value);
                }
            }
            dictMean.means = means;
        }
        return dictMean;
    }

    /**
     * 解析英译中字典的词形变化部分
     */
    private static Exchange parseExchange(JSONObject json) {
        if (null == json) {
            return null;
        }
        Exchange exchange = new Exchange();

        // The seven word-form arrays are each handled the same way: a present array becomes a list
        // of its elements as strings, and an absent one leaves the field null.
        JSONArray array = json.optJSONArray("word_er");
        String item;
        if (null != array) {
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < array.length(); i++) {
                item = array.optString(i);
                if (null != item) {
                    list.add(item);
                }
            }
            exchange.word_er = list;
        }
        array = json.optJSONArray("word_est");
        if (null != array) {
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < array.length(); i++) {
                item = array.optString(i);
                if (null != item) {
                    list.add(item);
                }
            }
            exchange.word_est = list;
        }
        array = json.optJSONArray("word_ing");
        if (null != array) {
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < array.length(); i++) {
                item = array.optString(i);
                if (null != item) {
                    list.add(item);
                }
            }
            exchange.word_ing = list;
        }
        array = json.optJSONArray("word_past");
        if (null != array) {
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < array.length(); i++) {
                item = array.optString(i);
                if (null != item) {
                    list.add(item);
                }
            }
            exchange.word_past = list;
        }
        array = json.optJSONArray("word_done");
        if (null != array) {
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < array.length(); i++) {
                item = array.optString(i);
                if (null != item) {
                    list.add(item);
                }
            }
            exchange.word_done = list;
        }
        array = json.optJSONArray("word_pl");
        if (null != array) {
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < array.length(); i++) {
                item = array.optString(i);
                if (null != item) {
                    list.add(item);
                }
            }
            exchange.word_pl = list;
        }
        array = json.optJSONArray("word_third");
        if (null != array) {
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < array.length(); i++) {
                item = array.optString(i);
                if (null != item) {
                    list.add(item);
                }
            }
            exchange.word_third = list;
        }

        return exchange;
    }
}
