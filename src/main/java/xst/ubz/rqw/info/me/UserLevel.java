/*
 * Mutable config entry of four strings (fieldName, propertyName, value and memberValue), each with
 * a plain getter and setter and no checks. UserLevelInfo exposes a list of these through
 * getUserLevels.
 */
package xst.ubz.rqw.info.me;

public class UserLevel {
    String fieldName;
    String memberValue;
    String propertyName;
    String value;


    /**
     * Each setter stores the reference as given and accepts null.
     */
    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setMemberValue(String memberValue) {
        this.memberValue = memberValue;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }


    public void setValue(String value) {
        this.value = value;
    }


    public String getFieldName() {
        return fieldName;
    }

    public String getMemberValue() {
        return memberValue;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getValue() {
        return value;
    }


}
