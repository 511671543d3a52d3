package dhm.com.source.entity;

/**
 * A phone contact (name and number) queued for deletion.
 */
public class Del {
    private String name;
    private String phone;

    public Del(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
