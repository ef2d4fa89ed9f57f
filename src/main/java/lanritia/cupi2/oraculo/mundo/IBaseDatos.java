package lanritia.cupi2.oraculo.mundo;

import java.util.Observer;

import lanritia.cupi2.collections.lista.Lista;
import lanritia.cupi2.oraculo.mundo.excepciones.CampoExisteException;
import lanritia.cupi2.oraculo.mundo.excepciones.CampoNoExisteException;
import lanritia.cupi2.oraculo.mundo.excepciones.IndiceInvalidoException;
import lanritia.cupi2.oraculo.mundo.excepciones.IndiceNoExisteException;
import lanritia.cupi2.oraculo.mundo.excepciones.NoEditableException;
import lanritia.cupi2.oraculo.mundo.excepciones.PersistenciaException;
import lanritia.cupi2.oraculo.mundo.excepciones.RegistroExisteException;
import lanritia.cupi2.oraculo.mundo.excepciones.RegistroNoExisteException;

/**
 * Representa la base de datos.
 */
public interface IBaseDatos
{
    // -----------------------------------------------------------------
    // CONSTANTES
    // -----------------------------------------------------------------
    
    int SIN_INDICE = 0;
    /**
     * Index type codes. SIN_INDICE is 0, so a Campo that never got an index, whose tipoIndice
     * keeps the int default 0, reads as having none and writes no indice attribute. crearIndice
     * accepts only INDICE_AVL and INDICE_23 and throws IndiceInvalidoException for any other
     * number, including SIN_INDICE.
     */
    int INDICE_AVL = 1;
    /**
     * Files do not store these numbers. Campo writes "23" for INDICE_23 and "AVL" for any other
     * type, and on load any text other than "23" becomes INDICE_AVL. Renumbering keeps saved files
     * readable, but a new index type needs matching changes to both conversions in Campo.
     */
    int INDICE_23  = 2;

    // -----------------------------------------------------------------
    // Métodos públicos
    // -----------------------------------------------------------------

    /**
     * Agrega un campo a la base de datos.<br>
     * <b>post: </b> El campo fue agregado.
     * @param nombre El nombre del campo que desea insertar. !nombre.equals(LLAVE_PRIMARIA) ^ !nombre.equals(null) ^ !nombre.equals("")
     * @throws NoEditableException La base de datos es de lectura.
     * @throws CampoExisteException El campo especificado ya existe.
     * @requires !nombre.equals(LLAVE_PRIMARIA) ^ !nombre.equals(null) ^ !nombre.equals("")
     */
    void agregarCampo( String nombre ) throws NoEditableException, CampoExisteException;

    /**
     * Elimina un campo de la base de datos. Se lanza una exception si el campo no existe en la base de datos.<br>
     * <b>post: </b> El campo dejó de existir en la base de datos.
     * @param nombre el nombre del campo que se desea borrar. !nombre.equals(LLAVE_PRIMARIA)
     * @throws NoEditableException la base de datos no es editable.
     * @throws CampoNoExisteException No existe un campo con el nombre especificado.
     * @requires !nombre.equals(LLAVE_PRIMARIA)
     */
    void eliminarCampo( String nombre ) throws NoEditableException, CampoNoExisteException;

    /**
     * Agrega un registro a la base de datos.<br>
     * <b>post: </b> El registro fue insertado.
     * @param registro El registro que va a ser insertado a la base de datos. registro!=null ^ No debe haber un registro con el mismo registro.darLlavePrimaria.
     * @throws RegistroExisteException La base de datos ya contiene un registro con la llave primaria especificada.
     * @requires registro!=null ^ No debe haber un registro con el mismo registro.darLlavePrimaria
     */
    void agregarRegistro( Registro registro ) throws RegistroExisteException;

    /**
     * Elimina un registro de la base de datos.<br>
     * <b>post: </b> El registro fue eliminado.
     * @param llavePrimaria La llave primaria del registro que se va a elimininar.
     * @throws RegistroNoExisteException La base de datos no contiene un registro con la llave primaria especificada.
     */
    void eliminarRegistro( String llavePrimaria ) throws RegistroNoExisteException;

    /**
     * Retorna la lista que contiene todos los registros de la base de datos.
     * @return la lista con todos los registros de la base de datos.
     */
    Lista<Registro> darRegistros( );

    /**
     * Retorna una lista con el resultado de la busqueda realizada.<br>
     * Cuando el nombre del campo es igual a LLAVE_PRIMARIA el registro retornado tiene una llave primaria igual al argumento proporcionado.
     * De lo contrario los registros tienen un campo cuyo nombre y valor son iguales a los especificados al llamar al método.
     * @param campo Nombre del campo por el cual se va a filtrar el resultado o la llave primaria.
     * @param valor Valor de comparación del campo especificado en los registros.
     * @return la lista con todos los registros en la base de datos que tienen un campo con un valor igual al especificado
     * @throws CampoNoExisteException No hay un campo con el nombre especificado en la base de datos.
     */
    Lista<Registro> buscarRegistros( String campo, String valor ) throws CampoNoExisteException;

    /**
     * Crea un índice en los registros a partir del nombre de campo proporcionado.<br>
     * <b>post: </b> El índice fue creado donde antes no había un índice <br>
     * y la baseDatos pasó a modo de lectura
     * @param campo El nombre del campo en el cual se quiere crear el índice. !campo.equals(LLAVE_PRIMARIA) ^ !campo.equals(null)
     * @param tipoIndice INDICE_AVL o INDICE_23
     * @throws CampoNoExisteException No hay un campo con el nombre especificado en la base de datos.
     * @throws IndiceInvalidoException El tipo de índice proporcionado no existe.
     * @requires !campo.equals(LLAVE_PRIMARIA) ^ !campo.equals(null) ^ !campo.equals("")
     */
    void crearIndice( String campo, int tipoIndice ) throws CampoNoExisteException, IndiceInvalidoException;

    /**
     * Recibe el nombre del campo en el cual existe el índice que se va a navegar desde la raíz
     * @param nombreCampo nombre del campo con índice que se quiere navegar
     * @return raíz del índice del campo especificado
     * @throws CampoNoExisteException No hay un campo con el nombre especificado en la base de datos.
     * @throws IndiceNoExisteException No hay un índice creado en el campo proporcionado.
     */
    NodoNavegable<Registro> darIndice( String nombreCampo ) throws CampoNoExisteException, IndiceNoExisteException;
    
    /**
     * Determina si la base de datos y el esquema de los registros se puede modificar <br>
     * <b>inv: </b>La base de datos puede ser editada.
     * @return true si la base de datos y el esquema de los registros se puede modificar, false de lo contrario.
     */
    boolean esEditable( );

    /**
     * Devuelve los campos de la base de datos.
     * @return la lista con los campos que componen cada registro en la base de datos.
     */
    Lista<String> darCampos( );

    // -----------------------------------------------------------------
    // SERIALIZACION Y XML
    // -----------------------------------------------------------------
    
    /**
     * Guarda la base de datos en la ruta especificada
     * @param rutaArchivo ruta del archivo en el que se guarda la base de datos
     * @throws PersistenciaException: no pudo ser guardado
     */
    void guardar( String rutaArchivo ) throws PersistenciaException;

    /**
     * Carga la base de datos a partir de un archivo en el disco
     * @param rutaArchivo ruta del archivo del que se carga la base de datos
     * @throws PersistenciaException: no pudo ser cargado
     */
    void cargar( String rutaArchivo ) throws PersistenciaException;


// -----------------------------------------------------------------
// Patrón Observable
// -----------------------------------------------------------------

    /**
     * Agrega un observador de la base de datos.
     * @param observador El observador que va a ser agregado.
     */
    @SuppressWarnings( "deprecation" )
    void addObserver( Observer observador );

    /**
     * Remueve un observador de la base de datos.
     * @param observador El observador que va a ser removido.
     */
    @SuppressWarnings( "deprecation" )
    void deleteObserver( Observer observador );

// -----------------------------------------------------------------
// MOCK
// -----------------------------------------------------------------
    String metodo1();

    /**
     * BaseDatos implements metodo1 and metodo2 by returning the fixed strings "Respuesta 1" and
     * "Respuesta 2". They read and change no database state and send no observer notification.
     */
    String metodo2();
}
