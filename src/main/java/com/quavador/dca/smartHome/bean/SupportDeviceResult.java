package com.quavador.dca.smartHome.bean;

import java.util.List;

/**
 * Page of devices a skill supports, returned by /store/support/device.
 */
public class SupportDeviceResult {

    private int total;
    private List<Device> list;

    public int getTotal() {
        return total;
    }

    public List<Device> getList() {
        return list;
    }

    /**
     * One supported device: its name and image URL.
     */
    public static class Device {

        private String name;
        private String image;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
