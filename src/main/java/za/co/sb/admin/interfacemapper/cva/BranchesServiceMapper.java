/*
 * Declares one list conversion from the branch service type to the report type. Under MapStruct's
 * default handling a null argument yields null, and every element is mapped by property name.
 */
package za.co.sb.admin.interfacemapper.cva;

import java.util.List;

import org.mapstruct.Mapper;

import za.co.sb.admin.to.branch.BranchTO;

/**
 * Copies the branches of the branch service into the branches of the branch code report, property
 * by property; MapStruct writes the implementation.
 */
@Mapper
public interface BranchesServiceMapper {

    /**
     * The source type is fully qualified because both element classes are named BranchTO.
     */
    List<BranchTO> map(List<za.co.sb.admin.branches.cva.to.BranchTO> branches);
}
