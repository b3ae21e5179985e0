/*
 * Read-only holder whose getter returns the stored list itself, which is null if never populated.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;
import java.util.List;

/** 发布约会前需完成的各项 */
public class DatingRequirementListDto implements Serializable {
    private List<DatingRequirment> requirements;

    public List<DatingRequirment> getRequirements() { return requirements; }
}
