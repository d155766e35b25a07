/*
 * Converts whole cents to yuan strings with BigDecimal, and parses currency text into a cents
 * string. The cents-to-yuan methods drop the sign.
 */
package app.util;

import java.math.BigDecimal;

public class MoneyFormat {
    /**
     * Example: -1234 gives "12.34", 150 gives "1.5" and 100 gives "1", because the division keeps
     * only the scale it needs.
     */
    public static String centsToYuan(int cents) {
        if(cents == 0){
            return "0";
        }else{
            return BigDecimal.valueOf(Math.abs(cents)).divide(new BigDecimal(100)).toString();
        }
    }

    public static String longCentsToYuan(long longCents) {
        return BigDecimal.valueOf(Math.abs(longCents)).divide(new BigDecimal(100)).toString();
    }

    /**
     * A null argument gives an empty string instead of a number.
     */
    public static String boxedCentsToYuan(Long longCents) {
        if(longCents == null){
            return "";
        }
        return BigDecimal.valueOf(Math.abs(longCents.longValue())).divide(new BigDecimal(100)).toString();
    }

    /**
     * Removes $, ￥ and commas, then truncates to two decimals without rounding. For example,
     * "1,234.567" becomes "123456", "5.5" becomes "550", and both "5." and "5" become "500".
     * Long.valueOf drops leading zeros, so "0.05" becomes "5", and text that is not numeric throws
     * NumberFormatException.
     */
    public static String yuanToCents(String source) {
        String temp = source.replaceAll("\\$|\\￥|\\,","");     //去掉美元符号$ 人民币￥ 逗号,

        int dot = temp.indexOf(".");           //小数点列
        int length = temp.length();
        String temp_end = null;
        //分二种情况：有小数点 没有小数点
        if( dot == -1 ){                            //没有小数点情况
            temp_end = temp + "00";

        }else if( length - dot >= 3) {               //有小数点卡,并大于二位小数卡
            temp_end = temp.substring(0,dot+3);
            temp_end = temp_end.replace(".","");
        }else if(length - dot == 2) {               //有小数点卡，只有一位小数卡
            temp_end = temp.substring(0,dot+2);
            temp_end = temp_end.replace(".","")+0;
        }else  {                                    //有小数点卡，没有小数卡
            temp_end = temp.substring(0,dot+1);
            temp_end = temp_end.replace(".","")+"00";
        }

        Long cfs = Long.valueOf(temp_end);
        return cfs.toString();
    }
}
