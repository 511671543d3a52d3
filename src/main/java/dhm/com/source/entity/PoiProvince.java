/*
 * Models the region tree as three nested levels, each a name plus a list of children: provinces
 * hold cities, and cities hold districts. Cities and districts also carry a code, while provinces
 * carry only a name.
 */
package dhm.com.source.entity;

import java.util.List;

/**
 * Province / city (ChildrenBean) / district (AreaBean) tree parsed from the full.json asset.
 */
public class PoiProvince {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * Any children list is null when it is absent, so walks through the tree should check each
         * level.
         */
        private List<ChildrenBean> children;

        public String getName() {
            return name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public static class ChildrenBean {
            private String name;
            private String code;
            /**
             * This children field holds AreaBean, not ChildrenBean, despite sharing the name with
             * the province level.
             */
            private List<AreaBean> children;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public List<AreaBean> getChildren() {
                return children;
            }

            public static class AreaBean {
                private String name;
                private String code;

                public String getName() {
                    return name;
                }

                public String getCode() {
                    return code;
                }
            }
        }
    }
}
